/*
 * Shows a league place table made of header and place rows, working out the changes between the
 * old and new lists with DiffUtil on the calling thread.
 */
package com.valvorix.betting.match.presentation.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.match.presentation.adapter.delegate.PlaceInTheLeagueDelegates
import com.valvorix.betting.match.presentation.adapter.diffs.BetLinesDiffCallback
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

class PlaceAdapter : ListDelegationAdapter<List<DisplayableItem>>() {

    init {
        items = mutableListOf()
        delegatesManager
            .addDelegate(PlaceInTheLeagueDelegates.placeInTheLeagueDelegate())
            .addDelegate(PlaceInTheLeagueDelegates.placeInTheLeagueHeaderDelegate())
    }

    fun setData(models: List<DisplayableItem>) {
        // The current rows are copied before items is reassigned so the diff still has them; a
        // null list counts as empty.
        val oldItems = items.orEmpty().toList()
        items = models
        dispatchUpdates(oldItems)
    }

    private fun dispatchUpdates(oldItems: List<DisplayableItem>) {
        // Passing false turns off move detection, so a reordered row is reported as a removal plus
        // an insertion.
        DiffUtil.calculateDiff(BetLinesDiffCallback(items.orEmpty(), oldItems), false).dispatchUpdatesTo(this)
    }
}
