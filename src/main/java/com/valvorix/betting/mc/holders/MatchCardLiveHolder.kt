/*
 * Fills one live-match card: optional ad header, current minute, bets count, a progress bar sized
 * by elapsed match time, both team lines and the odds list. The constructor wires the container
 * click and the bets RecyclerView once, and bind swaps in each new MatchStatModel. The container
 * click and favorite toggles both read the model stored by bind, so bind must run before either
 * fires. Favorite changes coming from the bets adapter are written to the bound model and then
 * forwarded outward with its sport ids.
 */
package com.valvorix.betting.mc.holders

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.databinding.ItemMatchCenterMatchLiveBinding
import com.valvorix.betting.match.domain.model.MatchStatModel
import com.valvorix.betting.mc.adapter.MatchCardBetsAdapter
import com.valvorix.betting.mc.holders.line.MatchAdLineHolder
import com.valvorix.betting.mc.holders.line.MatchLiveEndedTeamLineHolder
import com.valvorix.betting.mc.utils.addSpacesToThousands
import com.valvorix.betting.mc.utils.initMatchCardRecyclerView
import com.valvorix.betting.mc.utils.setMatchCardItems
import com.valvorix.betting.model.NewOddsModel
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.visible

class MatchCardLiveHolder(
    val binding: ItemMatchCenterMatchLiveBinding,
    openMatchListener: (MatchStatModel) -> Unit,
    betClickListener: (NewOddsModel, Boolean) -> Unit,
    private val favoriteClickListener: (String, String, Boolean) -> Unit,
    betsScrollClickListener: () -> Unit = {},
    private val onAdClickListener: (AdsModel) -> Unit = {}
) : RecyclerView.ViewHolder(binding.root) {

    companion object

    // Assigned only in bind; a click or favorite callback before the first bind would throw
    // UninitializedPropertyAccessException.
    private lateinit var model: MatchStatModel

    // Built once per holder and reused across binds; its favorite callback routes back into
    // changeFavoritesListener.
    private val adapter: MatchCardBetsAdapter =
        MatchCardBetsAdapter(betClickListener, ::changeFavoritesListener, false)

    private val display by lazy {
        (binding.ltContainer.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    }

    // Single Point reused on every bind to receive the display size, so no new object is allocated
    // per row.
    private val cardSizePoint by lazy { Point() }

    // Extra 3 dp added to the computed indicator width.
    private val vIndicatorShadowOffset by lazy { binding.ltContainer.dip(3) }

    init {
        binding.ltContainer.setOnClickListener { openMatchListener(model) }
        binding.rvBets.initMatchCardRecyclerView(adapter, betsScrollClickListener)
    }

    fun bind(model: MatchStatModel) {
        this.model = model
        with(binding) {
            val ad = model.ad
            if (ad != null) {
                MatchAdLineHolder(ltAdHeader, onAdClickListener).bind(ad)
            } else {
                ltAdHeader.root.visible(false)
            }
            txtTime.text = ltContainer.context.getString(R.string.current_minute, model.currentMinute)
            txtBetsCount.text = model.betsCount.addSpacesToThousands()

            // A minute text that is not a plain number yields 0, leaving only the shadow offset as
            // the bar width.
            val matchHalf = model.currentMinute.toFloatOrNull() ?: 0f
            val time = if (model.isOverTime) 120f else 90f
            // Example: minute 45 without overtime gives 45 / 90 = 0.5; on a 1080 px wide display
            // that is 540 px before the offset.
            val indicatorPercentOfTime = matchHalf / time
            display.getSize(cardSizePoint)

            val minimumWidth = (cardSizePoint.x * indicatorPercentOfTime).toInt()
            val indicatorWidth = minimumWidth + vIndicatorShadowOffset
            // Clamped to at least 1 px so the width never reaches zero or goes negative.
            vCurrentMinuteIndicator.layoutParams.width =
                if (indicatorWidth > 0) indicatorWidth else 1


            // A fresh line holder wraps the same team views each bind; a null team gets
            // bindNullModel instead.
            model.homeTeam?.let { MatchLiveEndedTeamLineHolder(ltHomeTeam).bind(it) }
                ?: MatchLiveEndedTeamLineHolder(ltHomeTeam).bindNullModel()
            model.awayTeam?.let { MatchLiveEndedTeamLineHolder(ltAwayTeam).bind(it) }
                ?: MatchLiveEndedTeamLineHolder(ltAwayTeam).bindNullModel()

            // The list shows when odds exist or the match had bets; items are pushed only when
            // visible, so a hidden list keeps its previous items.
            val isOddsListVisible = model.oddsList.isNotEmpty() || model.hadBets
            rvBets.visible(isOddsListVisible)

            if (isOddsListVisible) adapter.setMatchCardItems(model)
        }
    }

    // Stores the new flag on the bound model, then reports sportsId and parentSportsId as a
    // string.
    private fun changeFavoritesListener(isFavorite: Boolean) {
        model.isFavorite = isFavorite
        favoriteClickListener(model.sportsId, model.parentSportsId.toString(), isFavorite)
    }
}
