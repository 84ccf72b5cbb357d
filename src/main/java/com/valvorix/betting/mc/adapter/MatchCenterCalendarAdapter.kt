/*
 * Lists calendar dates through a single date delegate. setDates replaces the dates and sends a
 * diffed update. getPosition finds the row for a given day by comparing dates as dd/MM/yyyy text,
 * so the time of day is ignored.
 */
package com.valvorix.betting.mc.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.mc.delgates.MatchCenterCalendarDateDelegate
import com.valvorix.betting.utils.DiffCallback
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MatchCenterCalendarAdapter(
    firstValue: Int,
    secondValue: Int,
    changeDateListener: (day: Int) -> Unit
) : ListDelegationAdapter<MutableList<Date>>() {
    private val DATE_FORMAT = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    init {
        items = ArrayList()

        delegatesManager.addDelegate(
            MatchCenterCalendarDateDelegate(
                firstValue,
                secondValue,
                changeDateListener
            )
        )
    }

    fun setDates(dateList: List<Date>) {
        val oldItems = items.orEmpty().toList()
        items!!.clear()
        items!!.addAll(dateList)
        dispatchUpdates(oldItems)
    }

    private fun dispatchUpdates(oldItems: List<Any>) {
        return DiffUtil.calculateDiff(DiffCallback(items.orEmpty(), oldItems), false).dispatchUpdatesTo(this)
    }

    /**
     * Returns the index of the first date on the same day as selectedDay. Returns -1 if no date
     * matches or the list is empty. For example, with dates of 1, 2 and 3 March and selectedDay at
     * 2 March 18:00, the result is 1.
     */
    fun getPosition(selectedDay: Calendar): Int {
        var selectedPosition = -1
        var index = 0
        for (date in items.orEmpty()) {
            if (DATE_FORMAT.format(date) == DATE_FORMAT.format(selectedDay.time)) {
                selectedPosition = index
                break
            }
            index++
        }
        return selectedPosition
    }

}
