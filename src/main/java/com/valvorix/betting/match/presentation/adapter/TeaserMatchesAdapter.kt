/*
 * Lists teaser matches and updates them by diffing the new list against the previous one, so only
 * changed rows are animated. A single teaser-match delegate handles rows, and FallbackDelegate
 * takes any item that delegate does not claim.
 */
package com.valvorix.betting.match.presentation.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.forecasts.domain.model.TeaserMatchesModel
import com.valvorix.betting.match.presentation.adapter.delegate.MatchesTeaserDelegates
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.DisplayableDiffCallback

class TeaserMatchesAdapter(
    openMatchListener: (String) -> Unit,
    positionListener: (Int) -> Unit,
) : ListDelegationAdapter<List<out DisplayableItem>>() {

    init {
        items = ArrayList()
        delegatesManager
            .addDelegate(
                MatchesTeaserDelegates.teaserMatchDelegate(
                    openMatchListener = openMatchListener,
                    positionListener = positionListener
                ) as AdapterDelegate<List<out DisplayableItem>>
            )
            .setFallbackDelegate(FallbackDelegate())
    }

    fun setData(model: TeaserMatchesModel) {
        // toList copies the current rows so the snapshot stays intact after items is replaced
        // below.
        val oldItems = items.orEmpty().toList()
        items = model.teaserMatches
        dispatchUpdates(oldItems)
    }

    /**
     * Passes the new items first and the old snapshot second, with move detection off, then
     * applies the computed changes to this adapter.
     */
    private fun dispatchUpdates(oldItems: List<DisplayableItem>) =
        DiffUtil.calculateDiff(DisplayableDiffCallback(items.orEmpty(), oldItems), false)
            .dispatchUpdatesTo(this)
}
