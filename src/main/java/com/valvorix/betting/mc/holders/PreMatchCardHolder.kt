/*
 * Binds an upcoming-match card with an ad header, a start time or status label, the bets count,
 * both team rows and a list of odds. One bets adapter per holder is reused across binds. Card taps
 * report the bound model. Favourite toggles from the adapter first update the model's isFavorite
 * and are then forwarded with the match ids. Both callbacks read the lateinit model, so bind must
 * come first.
 */
package com.valvorix.betting.mc.holders

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.databinding.ItemMatchCenterPreMatchBinding
import com.valvorix.betting.enums.NewMatchStateEnum
import com.valvorix.betting.match.domain.model.MatchStatModel
import com.valvorix.betting.mc.adapter.MatchCardBetsAdapter
import com.valvorix.betting.mc.holders.line.MatchAdLineHolder
import com.valvorix.betting.mc.holders.line.PreMatchTeamLineHolder
import com.valvorix.betting.mc.utils.addSpacesToThousands
import com.valvorix.betting.mc.utils.initMatchCardRecyclerView
import com.valvorix.betting.mc.utils.setMatchCardItems
import com.valvorix.betting.model.NewOddsModel
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.isDelayed
import com.valvorix.betting.utils.isNotStarted
import com.valvorix.betting.utils.visible

class PreMatchCardHolder(
    private val binding: ItemMatchCenterPreMatchBinding,
    openMatchListener: (MatchStatModel) -> Unit,
    betClickListener: (NewOddsModel, Boolean) -> Unit,
    private val favoriteClickListener: (matchId: String, parentId: String, eventFavorite: Boolean) -> Unit,
    betsScrollClickListener: () -> Unit = {},
    private val onAdClickListener: (AdsModel) -> Unit = {}
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var model: MatchStatModel

    // Built once per holder, with favourite clicks routed through changeFavoritesListener so they
    // can read the currently bound model.
    private val adapter =
        MatchCardBetsAdapter(
            betClickListener = betClickListener,
            favoriteClickListener = this::changeFavoritesListener,
            false
        )

    init {
        binding.ltContainer.setOnClickListener {
            openMatchListener(model)
        }
        // Done once in init, so each later bind only swaps items through setMatchCardItems.
        binding.rvBets.initMatchCardRecyclerView(adapter, betsScrollClickListener)
    }

    fun bind(model: MatchStatModel) {
        this.model = model
        model.ad?.let {
            MatchAdLineHolder(binding.ltAdHeader, onAdClickListener).bind(model = it)
        } ?: binding.ltAdHeader.root.visible(false)
        binding.txtTime.text = getTimeText(model.status, model.matchStartTime)
        binding.txtBetsCount.text = (model.betsCount).addSpacesToThousands()
        model.homeTeam?.let {
            PreMatchTeamLineHolder(binding.ltHomeTeam).bind(it)
        } ?: PreMatchTeamLineHolder(binding.ltHomeTeam).bindNullModel()
        model.awayTeam?.let {
            PreMatchTeamLineHolder(binding.ltAwayTeam).bind(it)
        } ?: PreMatchTeamLineHolder(binding.ltAwayTeam).bindNullModel()
        // The list shows when there are odds, or when hadBets is true even with an empty oddsList.
        // Items are pushed only while it is visible, so a hidden list keeps its earlier items.
        val isVisible = model.oddsList.isNotEmpty() || model.hadBets
        binding.rvBets.visible(isVisible)
        if (isVisible) adapter.setMatchCardItems(model)
    }

    // sportsId is passed as matchId and parentSportsId as its string form, so a parentSportsId of
    // 5 arrives as "5".
    internal fun changeFavoritesListener(isFavorite: Boolean) {
        model.isFavorite = isFavorite
        favoriteClickListener(
            model.sportsId,
            model.parentSportsId.toString(),
            isFavorite
        )
    }

    // Order matters: a not-started status shows the formatted timestamp, a delayed one shows
    // postponed, and any other status falls through to the cancelled text.
    private fun getTimeText(status: NewMatchStateEnum, timestamp: Int): String {
        return when {
            status.isNotStarted() -> TimeUtils.showTime(timestamp)
            status.isDelayed() -> binding.root.context.getString(R.string.status_match_postponed)
            else -> binding.root.context.getString(R.string.status_match_cancelled)
        }
    }
}
