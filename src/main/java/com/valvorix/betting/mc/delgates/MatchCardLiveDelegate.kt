/*
 * Renders football matches in the live state for a delegate-based match list. The holder it
 * creates receives the open-match, bet, favorite, bets-scroll and ad-click callbacks, while
 * ad-show reporting stays in the delegate. Each bind stores the item under its holder, and each
 * attach looks that item up to pass its ad to onAdShowListener.
 */
package com.valvorix.betting.mc.delgates

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.databinding.ItemMatchCenterMatchLiveBinding
import com.valvorix.betting.enums.NewMatchStateEnum
import com.valvorix.betting.match.domain.model.MatchStatModel
import com.valvorix.betting.mc.holders.MatchCardLiveHolder
import com.valvorix.betting.model.NewOddsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

class MatchCardLiveDelegate(
    private val openMatchListener: (MatchStatModel) -> Unit,
    private val betClickListener: (NewOddsModel, Boolean) -> Unit,
    private val favoriteClickListener: (eventId: String, favoriteStatus: String, showNotifyCheckBox: Boolean) -> Unit,
    private val betsScrollClickListener: () -> Unit,
    private val onAdClickListener: (displayAd: AdsModel) -> Unit,
    private val onAdShowListener: (displayAd: AdsModel) -> Unit,
) : AdapterDelegate<List<DisplayableItem>>() {

    private var currentItem: MatchStatModel? = null

    /**
     * Holds the match last bound to each holder this delegate binds and is read back on attach.
     * Weak keys let entries for discarded holders be collected, and a rebind overwrites the entry.
     */
    private val boundItems = WeakHashMap<RecyclerView.ViewHolder, MatchStatModel>()

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MatchCardLiveHolder(
            binding = ItemMatchCenterMatchLiveBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            openMatchListener = openMatchListener,
            betClickListener = betClickListener,
            favoriteClickListener = favoriteClickListener,
            betsScrollClickListener = betsScrollClickListener,
            onAdClickListener = onAdClickListener,
        )
    }

    /**
     * Requires an exact status of NewMatchStateEnum.LIVE, unlike the helper checks used by the
     * ended and not-started card delegates; a non-football live match is not claimed here.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position].let { item ->
            item is MatchStatModel && item.nonFootball.not() && item.status == NewMatchStateEnum.LIVE
        }
    }

    /**
     * The casts rely on the adapter binding only positions this delegate claimed in isForViewType
     * and holders it created; otherwise they throw ClassCastException.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (items[position] as MatchStatModel).let {
            (holder as MatchCardLiveHolder).bind(it)
            currentItem = it
            boundItems[holder] = it
        }
    }

    /**
     * Calls onAdShowListener with the attached holder's bound item's ad on every attach, so a card scrolling back into
     * view reports again. No call is made while that item or its ad is null.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        boundItems[holder]?.ad?.let(onAdShowListener)
    }
}
