/*
 * Renders football matches that have not started, or are canceled or delayed, for a delegate-based
 * match list, all with the same pre-match card. Creation wires the holder to the open-match, bet,
 * favorite, bets-scroll and ad-click callbacks. Binding passes the item to the holder and records
 * it per holder so that onViewAttachedToWindow can report the item's ad through onAdShowListener.
 */
package com.valvorix.betting.mc.delgates

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.WeakHashMap

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.databinding.ItemMatchCenterPreMatchBinding
import com.valvorix.betting.match.domain.model.MatchStatModel
import com.valvorix.betting.mc.holders.PreMatchCardHolder
import com.valvorix.betting.model.NewOddsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.isCanceled
import com.valvorix.betting.utils.isDelayed
import com.valvorix.betting.utils.isNotStarted

internal class MatchCardNotStartedDelegate(
    private val openMatchListener: (MatchStatModel) -> Unit,
    private val betClickListener: (NewOddsModel, Boolean) -> Unit,
    private val favoriteClickListener: (eventId: String, favoriteStatus: String, showNotifyCheckBox: Boolean) -> Unit,
    private val betsScrollClickListener: () -> Unit,
    private val onAdClickListener: (displayAd: AdsModel) -> Unit,
    private val onAdShowListener: (displayAd: AdsModel) -> Unit,
) : AdapterDelegate<List<DisplayableItem>>() {

    private var currentItem: MatchStatModel? = null

    /**
     * The match last bound to each holder of this delegate.
     */
    private val boundItems = WeakHashMap<RecyclerView.ViewHolder, MatchStatModel>()

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return PreMatchCardHolder(
            ItemMatchCenterPreMatchBinding.inflate(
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
     * Three statuses share this card: a match passes when isNotStarted, isCanceled or isDelayed
     * holds for its status, and only if nonFootball is false. For example, a canceled football
     * match is claimed here, while a canceled non-football match is not.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position].let { item ->
            item is MatchStatModel && !item.nonFootball && (item.status.isNotStarted() || item.status.isCanceled() || item.status.isDelayed())
        }
    }

    /**
     * The casts assume this delegate both claimed the position and created the holder.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (items[position] as MatchStatModel).let {
            (holder as PreMatchCardHolder).bind(it)
            currentItem = it
            // Overwrites any earlier entry for a recycled holder, so the ad reported on the next
            // attach belongs to the newest match shown in that card.
            boundItems[holder] = it
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Reports the ad of the match bound to this holder on each attach. Nothing is sent before
        // any bind or when that match has no ad.
        boundItems[holder]?.ad?.let(onAdShowListener)
    }
}
