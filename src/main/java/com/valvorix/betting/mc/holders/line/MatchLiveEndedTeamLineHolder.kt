/*
 * Fills one team's row of a match summary with logo, name, score, red cards, a penalty-win marker
 * and four statistics: shots off target, shots on target, corners and possession. The bind method
 * writes a real team. The bindNullModel method blanks the row, hiding every value view and showing
 * every placeholder view. The text and placeholder handling for the statistics is left to
 * setStatisticText, which receives each text view paired with its placeholder.
 */
package com.valvorix.betting.mc.holders.line

import android.view.View
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemMatchCenterMatchLiveEndedLineBinding
import com.valvorix.betting.match.domain.model.TeamMatchStatModel
import com.valvorix.betting.mc.utils.setStatisticText
import com.valvorix.betting.utils.loadLogo
import com.valvorix.betting.utils.visible

class MatchLiveEndedTeamLineHolder(private val binding: ItemMatchCenterMatchLiveEndedLineBinding) {

    fun bind(model: TeamMatchStatModel) {
        with(binding) {
            imgLogo.loadLogo(model.logo, R.drawable.ic_team_placeholder_round)
            txtName.text = model.name
            txtScore.text = model.score.toString()
            // Zero red cards hides the count, while any other value, for example 2, shows the text
            // "2".
            if (model.redCards != 0) {
                txtRedCards.visible(true)
                txtRedCards.text = model.redCards.toString()
            } else txtRedCards.visible(false)
            // INVISIBLE rather than GONE keeps the marker's space in the layout when there was no
            // penalty win.
            txtPenaltyWin.visibility = if (model.penaltyWin.not()) View.INVISIBLE else View.VISIBLE
            txtOffTarget.setStatisticText(vOffTargetPlaceholder, model.shotsOffTarget)
            txtOnTarget.setStatisticText(vOnTargetPlaceholder, model.shotsOnTarget)
            txtCorners.setStatisticText(vCornersPlaceholder, model.cornerKicks)
            // Possession is the only statistic here that passes the extra true flag.
            txtPossession.setStatisticText(vPossessionPlaceHolder, model.ballPossession, true)
        }
    }
    /**
     * Uses no model data; the logo falls back to the round team placeholder and both text fields
     * are emptied.
     */
    fun bindNullModel() {
        with(binding) {
            imgLogo.loadLogo(null, R.drawable.ic_team_placeholder_round)
            txtName.text = ""
            txtScore.text = ""
            // Visibility is set directly here, so that every value view is INVISIBLE and keeps its
            // space while the placeholders show.
            txtRedCards.visibility = View.INVISIBLE
            txtPenaltyWin.visibility = View.INVISIBLE
            txtOffTarget.visibility = View.INVISIBLE
            txtOnTarget.visibility = View.INVISIBLE
            txtCorners.visibility = View.INVISIBLE
            txtPossession.visibility = View.INVISIBLE
            vOffTargetPlaceholder.visibility = View.VISIBLE
            vOnTargetPlaceholder.visibility = View.VISIBLE
            vCornersPlaceholder.visibility = View.VISIBLE
            vPossessionPlaceHolder.visibility = View.VISIBLE
        }
    }

}
