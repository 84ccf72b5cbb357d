/*
 * Binds a finished-match card, filling the ad header, the formatted bets count and the home and
 * away team rows from one MatchStatModel. The container click is wired once in init and reads the
 * lateinit model, so bind must run before the card can be tapped.
 */
package com.valvorix.betting.mc.holders

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.databinding.ItemMatchCenterMatchEndedBinding
import com.valvorix.betting.match.domain.model.MatchStatModel
import com.valvorix.betting.mc.holders.line.MatchAdLineHolder
import com.valvorix.betting.mc.holders.line.MatchLiveEndedTeamLineHolder
import com.valvorix.betting.mc.utils.addSpacesToThousands
import com.valvorix.betting.utils.visible

class MatchEndedCardHolder(
    val binding: ItemMatchCenterMatchEndedBinding,
    openMatchListener: (MatchStatModel) -> Unit,
    private val onAdClickListener: (AdsModel) -> Unit = {}
) : RecyclerView.ViewHolder(binding.root) {

    // Set on every bind; a tap before the first bind would throw
    // UninitializedPropertyAccessException.
    private lateinit var model: MatchStatModel

    init {
        binding.ltContainer.setOnClickListener {
            openMatchListener(model)
        }
    }

    fun bind(model: MatchStatModel) {
        this.model = model
        // A null ad hides the header view; on the non-null branch this method does not touch the
        // header's visibility itself.
        model.ad?.let {
            MatchAdLineHolder(binding.ltAdHeader, onAdClickListener).bind(model = it)
        } ?: binding.ltAdHeader.root.visible(false)
        binding.txtBetsCount.text = (model.betsCount).addSpacesToThousands()
        // Each bind creates fresh line holders, and a missing team goes to bindNullModel rather
        // than leaving the row untouched.
        model.homeTeam?.let {
            MatchLiveEndedTeamLineHolder(binding.ltHomeTeam).bind(it)
        } ?: MatchLiveEndedTeamLineHolder(binding.ltHomeTeam).bindNullModel()
        model.awayTeam?.let {
            MatchLiveEndedTeamLineHolder(binding.ltAwayTeam).bind(it)
        } ?: MatchLiveEndedTeamLineHolder(binding.ltAwayTeam).bindNullModel()
    }
}
