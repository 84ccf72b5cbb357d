/*
 * Shows the calendar top-matches list through adapter delegates registered in init. Each delegate
 * decides which DisplayableItem rows it draws, and FallbackDelegate takes any item that no
 * delegate claims. The constructor's listeners are handed to the close, add-to-calendar and
 * full-screen-error delegates. setData replaces the list and animates the change with a DiffUtil
 * diff.
 */
package com.valvorix.betting.match.presentation.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.base.adapter.delegate.CommonDelegates
import com.valvorix.betting.match.presentation.adapter.delegate.CalendarTopMatchesDelegates
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.DisplayableDiffCallback

class CalendarTopMatchesAdapter(
    addToCalendarListener: () -> Unit,
    retryListener: () -> Unit,
    closeListener: () -> Unit
) : ListDelegationAdapter<List<DisplayableItem>>() {

    init {
        items = mutableListOf()
        delegatesManager.addDelegate(CalendarTopMatchesDelegates.calendarTopMatchDelegate())
            .addDelegate(CalendarTopMatchesDelegates.calendarTopMatchProgressDelegate())
            .addDelegate(CalendarTopMatchesDelegates.calendarTopMatchHeaderDelegate())
            .addDelegate(CalendarTopMatchesDelegates.calendarTopMatchCloseDelegate(closeListener))
            .addDelegate(CalendarTopMatchesDelegates.addToCalendarDelegate(addToCalendarListener))
            .addDelegate(CommonDelegates.fullScreenErrorDelegate(retryListener))
            .setFallbackDelegate(FallbackDelegate())
    }

    fun setData(data: List<DisplayableItem>) {
        // toList copies the current items, so the diff compares against a snapshot of the old
        // content and not the list that replaces it.
        val oldData = items.orEmpty().toList()
        items = data
        dispatchUpdates(oldData)
    }

    private fun dispatchUpdates(oldItems: List<DisplayableItem>) {
        // The diff runs synchronously on the calling thread. With move detection off, a moved item
        // shows as a removal plus an insertion.
        DiffUtil.calculateDiff(
            DisplayableDiffCallback(
                items.orEmpty(),
                oldItems
            ), false
        ).dispatchUpdatesTo(this)
    }
}
