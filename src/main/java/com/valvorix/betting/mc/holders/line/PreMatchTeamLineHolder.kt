/*
 * Fills one team's pre-match row with its logo, name, form over the last five results, win
 * probability and over-2.5 probability. The bind method hands each value, paired with its
 * placeholder view, to the statistic setters. The bindNullModel method hides the value views and
 * shows all three placeholders.
 */
package com.valvorix.betting.mc.holders.line

import android.view.View
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemMatchCenterPreMatchTeamLineBinding
import com.valvorix.betting.match.domain.model.TeamMatchStatModel
import com.valvorix.betting.mc.utils.setFormStatisticText
import com.valvorix.betting.mc.utils.setStatisticText
import com.valvorix.betting.utils.loadLogo

class PreMatchTeamLineHolder(private val binding: ItemMatchCenterPreMatchTeamLineBinding) {

    fun bind(model: TeamMatchStatModel) {
        with(binding) {
            imgLogo.loadLogo(model.logo, R.drawable.ic_team_placeholder_round)
            txtName.text = model.name
            vForm.setFormStatisticText(vFormPlaceholder, model.lastFiveResults)
            // Both probabilities pass the extra true flag, while the form line uses its own
            // setter.
            txtWinProb.setStatisticText(vWinProbPlaceholder, model.winProb, true)
            txtOver2dot5.setStatisticText(vOver2dot5Placeholder, model.overTwoAndAHalfProb, true)
        }
    }

    /**
     * The bind method sets no visibility itself, so after this call any return of the value views
     * to view has to come from the setters that bind calls.
     */
    fun bindNullModel() {
        with(binding) {
            imgLogo.loadLogo(null, R.drawable.ic_team_placeholder_round)
            txtName.text = ""
            // Value views become INVISIBLE, not GONE, so they keep their space while the
            // placeholders below are shown.
            vForm.visibility = View.INVISIBLE
            txtWinProb.visibility = View.INVISIBLE
            txtOver2dot5.visibility = View.INVISIBLE
            vFormPlaceholder.visibility = View.VISIBLE
            vWinProbPlaceholder.visibility = View.VISIBLE
            vOver2dot5Placeholder.visibility = View.VISIBLE
        }
    }
}
