/*
 * Shows feed type items with one delegate plus a fallback. On each setData it diffs the previous
 * list against the new one on the calling thread, so RecyclerView gets per-row notifications
 * instead of a full refresh.
 */
package com.valvorix.betting.forecasts.presentation.adapter

import androidx.recyclerview.widget.DiffUtil

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.forecasts.domain.model.feed.FeedTypeModel
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastsFeedTypesDelegates
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.DisplayableDiffCallback

class FeedTypesAdapter(
    feedTypeListener: (FeedTypeModel) -> Unit,
) : ListDelegationAdapter<List<DisplayableItem>>() {

    init {
        // Starting empty means the first setData diffs against nothing and reports every row as
        // inserted.
        items = mutableListOf()
        delegatesManager.addDelegate(ForecastsFeedTypesDelegates.feedTypeDelegate(feedTypeListener))
            .setFallbackDelegate(FallbackDelegate())
    }

    fun setData(models: List<DisplayableItem>) {
        val oldList = items.orEmpty().toList()
        items = models
        dispatchUpdates(oldList)
    }

    private fun dispatchUpdates(oldItems: List<DisplayableItem>) {
        // Move detection is off, so a reordered item shows as a removal plus an insertion.
        DiffUtil.calculateDiff(DisplayableDiffCallback(items.orEmpty(), oldItems), false)
            .dispatchUpdatesTo(this)
    }
}
