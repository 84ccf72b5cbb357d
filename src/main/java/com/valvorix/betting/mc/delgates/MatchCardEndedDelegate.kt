/*
 * Renders finished football matches in a delegate-based match list. isForViewType picks them out,
 * onCreateViewHolder builds a card holder wired to the open-match and ad-click callbacks, and
 * onBindViewHolder hands the item to that holder. Each bind also records the item against its
 * holder, and onViewAttachedToWindow reads that record to report the item's ad, so ad-show
 * reporting depends on a bind having happened first.
 */
package com.valvorix.betting.mc.delgates

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.databinding.ItemMatchCenterMatchEndedBinding
import com.valvorix.betting.match.domain.model.MatchStatModel
import com.valvorix.betting.mc.holders.MatchEndedCardHolder
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.isEnded
import java.util.WeakHashMap

internal class MatchCardEndedDelegate(
    private val openMatchListener: (MatchStatModel) -> Unit,
    private val onAdClickListener: (displayAd: AdsModel) -> Unit,
    private val onAdShowListener: (displayAd: AdsModel) -> Unit,
) : AdapterDelegate<List<DisplayableItem>>() {

    private var currentItem: MatchStatModel? = null

    /** MatchStatModel last bound to each holder created by this delegate. */
    private val boundItems = WeakHashMap<RecyclerView.ViewHolder, MatchStatModel>()

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MatchEndedCardHolder(
            binding = ItemMatchCenterMatchEndedBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            openMatchListener = openMatchListener,
            onAdClickListener = onAdClickListener,
        )
    }

    /**
     * Claims a position only for a MatchStatModel that is football and whose status passes
     * isEnded; any other item is left to other delegates.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position].let { item ->
            item is MatchStatModel && !item.nonFootball && item.status.isEnded()
        }
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (items[position] as MatchStatModel).let {
            (holder as MatchEndedCardHolder).bind(it)
            currentItem = it
            // The map is keyed weakly by holder, so the garbage collector can drop entries for
            // holders that are no longer referenced; a rebind of a recycled holder replaces its
            // entry.
            boundItems[holder] = it
        }
    }

    /**
     * Reports the ad of the item bound to the attaching card each time it attaches. Nothing is
     * reported before that card's first bind or when its item has no ad.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        boundItems[holder]?.ad?.let(onAdShowListener)
    }
}
