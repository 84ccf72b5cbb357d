/*
 * Shows the kinds-of-sports list in a RecyclerView and animates changes: each new model replaces
 * the item list, then DiffUtil compares it with a snapshot taken just before, and the result is
 * dispatched to this adapter.
 */
package com.valvorix.betting.kinds_of_sports.presentation.adapter

import androidx.recyclerview.widget.DiffUtil

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportModel
import com.valvorix.betting.kinds_of_sports.domain.model.KindsOfSportsModel
import com.valvorix.betting.kinds_of_sports.presentation.adapter.delegates.KindsOfSportsDelegates
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.DisplayableDiffCallback

internal class KindOfSportsAdapter(sportClickListener: (KindOfSportModel) -> Unit) :
    ListDelegationAdapter<List<DisplayableItem>>() {

    init {
        // Starting from an empty list means the first setData is diffed against nothing, so every
        // item is reported as inserted.
        items = ArrayList()
        // Items no delegate claims go to FallbackDelegate.
        delegatesManager.addDelegate(
            KindsOfSportsDelegates.kindOfSportDelegates(sportClickListener)
        )
            .setFallbackDelegate(FallbackDelegate())
    }

    fun setData(model: KindsOfSportsModel) {
        execute { setData(newItems = model.kinds) }
    }

    private inline fun execute(action: () -> Unit) {
        // Copied before the action runs, because the action swaps in the new list and the diff
        // still needs the old one.
        val oldItems = items.orEmpty().toList()
        action.invoke()
        dispatchUpdates(oldItems = oldItems)
    }

    private fun setData(newItems: List<DisplayableItem>) {
        items = newItems
    }

    private fun dispatchUpdates(oldItems: List<DisplayableItem>) {
        // Moves are not detected, so a reordered item shows as a removal plus an insertion.
        DiffUtil.calculateDiff(DisplayableDiffCallback(items.orEmpty(), oldItems), false)
            .dispatchUpdatesTo(this)
    }
}
