/*
 * Supplies the view holder for each day in the match center's date strip, where the list holds
 * Date values. Every holder is created with the same today position, container width and
 * date-change callback given to the delegate, so changing any of them needs a new delegate.
 */
package com.valvorix.betting.mc.delgates

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemMcCalendarBinding
import com.valvorix.betting.mc.holders.MatchCenterCalendarDateHolder

import java.util.Date

class MatchCenterCalendarDateDelegate(
    private val todayPosition: Int,
    private val containerWidth: Int,
    private val changeDateListener: (Int) -> Unit
) : AdapterDelegate<MutableList<Date>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MatchCenterCalendarDateHolder(
            binding = ItemMcCalendarBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            todayPosition = todayPosition,
            width = containerWidth,
            changeDateListener = changeDateListener
        )
    }

    /**
     * This is always true for a non-null element of a Date list, so the delegate claims every
     * position in the list.
     */
    override fun isForViewType(items: MutableList<Date>, position: Int): Boolean {
        return items[position] is Date
    }

    override fun onBindViewHolder(
        items: MutableList<Date>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as MatchCenterCalendarDateHolder).bind(items[position])
    }
}
