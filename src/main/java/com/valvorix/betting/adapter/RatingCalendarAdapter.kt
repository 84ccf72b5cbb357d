/*
 * Shows a list of month cells, writing each non-null date as a capitalised month name and its year
 * and leaving null entries blank. The mutable todayPosition picks the one cell tinted with
 * clPrimary, and bindColors recolours every cell on each bind. changeSelectedColors stores a new
 * todayPosition and then rebinds the two affected rows. Each inflated cell is given the
 * constructor width as its minimum width, and clicks go through the callback handed to
 * MonthHolder.
 */
package com.valvorix.betting.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.adapter.callback.CalendarCallback
import com.valvorix.betting.holders.MonthHolder
import com.valvorix.betting.utils.format
import com.valvorix.betting.utils.textColorAttribute
import java.util.Date
import java.util.Locale

class RatingCalendarAdapter(
        private var todayPosition: Int,
        private val width: Int,
        private val dateList: List<Date?>,
        private val callback: CalendarCallback
) : RecyclerView.Adapter<MonthHolder>() {

    companion object {}

    override fun onBindViewHolder(holder: MonthHolder, position: Int) {
        val date: Date? = dateList[position]

        // Colours are set for every position, null ones included, so a recycled holder never keeps
        // an old highlight.
        bindColors(position, holder)

        if (date != null) {
            // Capitalises only the first character of the month text, so a lowercase result such
            // as "march" becomes "March", while an uppercase first character is left as it is.
            holder.txtDayNumber.text = date.format("LLLL")
                    .replaceFirstChar { x -> if (x.isLowerCase()) x.titlecase(Locale.getDefault()) else x.toString() }
            holder.txtDayName.text = date.format("yyyy")
        } else {
            // Clearing both fields stops a recycled holder from showing the previous row's month
            // and year.
            holder.txtDayName.text = ""
            holder.txtDayNumber.text = ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_month_calendar, parent, false)
        view.minimumWidth = width
        return MonthHolder(view, callback)
    }

    override fun getItemCount(): Int {
        return dateList.size
    }

    fun getItem(position: Int): Date? {
        return dateList[position]
    }

    /**
     * txtDayNumber holds the month and txtDayName holds the year. The highlighted row uses
     * clPrimary for both, and other rows use clTextDark and clSecondary.
     */
    private fun bindColors(position: Int, holder: MonthHolder) {
        val (dayNumberColorAttr, dayNameColorAttr) = if (todayPosition == position) {
            Pair(R.attr.clPrimary, R.attr.clPrimary)
        } else {
            Pair(R.attr.clTextDark, R.attr.clSecondary)
        }

        holder.txtDayNumber.textColorAttribute(dayNumberColorAttr)
        holder.txtDayName.textColorAttribute(dayNameColorAttr)
    }

    /**
     * todayPosition is stored before notifying, so both rebinds read the new value. For example,
     * changeSelectedColors(3, 5) redraws row 3 in plain colours and row 5 highlighted. Equal
     * arguments notify the same row twice.
     */
    fun changeSelectedColors(position: Int, todayPosition: Int) {
        this.todayPosition = todayPosition

        notifyItemChanged(position)
        notifyItemChanged(todayPosition)
    }
}
