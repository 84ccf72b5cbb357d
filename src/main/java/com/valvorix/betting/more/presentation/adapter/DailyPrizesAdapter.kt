/*
 * Shows daily prize items in a RecyclerView: the constructor registers one prize delegate and a
 * fallback, and setData swaps the list and applies a DiffUtil result.
 */
package com.valvorix.betting.more.presentation.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import com.valvorix.betting.more.presentation.adapter.delegate.DailyPrizesDelegate
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.DisplayableDiffCallback

class DailyPrizesAdapter(
    getPrizeListener: (SponsorDailyPrizeModel) -> Unit,
    showPrizeListener: (SponsorDailyPrizeModel) -> Unit
) : ListDelegationAdapter<List<DisplayableItem>>() {

    /**
     * Starts with an empty list so setData can non-null-assert items on its first call; any item
     * the prize delegate does not accept is rendered by the fallback delegate.
     */
    init {
        items = mutableListOf()
        delegatesManager
            .addDelegate(
                DailyPrizesDelegate.dailyPrizeDelegate(showPrizeListener, getPrizeListener)
            )
            .setFallbackDelegate(FallbackDelegate())
    }

    /**
     * Copies the current items before reassigning, so the diff compares the previous contents
     * against the new list.
     */
    fun setData(services: List<DisplayableItem>) {
        val oldItems = items!!.toList()
        items = services
        dispatchUpdates(oldItems)
    }

    private fun dispatchUpdates(oldItems: List<DisplayableItem>) {
        val diffItemUtils = DisplayableDiffCallback(items!!, oldItems)
        val diffResult = DiffUtil.calculateDiff(diffItemUtils, false)
        diffResult.dispatchUpdatesTo(this)
    }
}
