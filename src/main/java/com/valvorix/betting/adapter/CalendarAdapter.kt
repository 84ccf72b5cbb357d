/*
 * Shows a list of dates as calendar cells in one of three forms chosen by the constructor's type:
 * single days, whole months or week ranges. Every row gets the same view type, so
 * onCreateViewHolder builds only one holder kind per adapter, each given the callback and a
 * minimum width. The cell at todayPosition is drawn in white and all others in green. getPosition
 * and getItem let callers map between a Calendar day and a list index.
 */
package com.valvorix.betting.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvorix.betting.R
import com.valvorix.betting.adapter.callback.CalendarCallback
import com.valvorix.betting.holders.CalendarHolder
import com.valvorix.betting.holders.DayHolder
import com.valvorix.betting.holders.MonthHolder
import com.valvorix.betting.holders.WeekHolder
import com.valvorix.betting.utils.format
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class CalendarAdapter(
        private val context: Context,
        private val todayPosition: Int,
        private val width: Int,
        private val dateList: ArrayList<Date>,
        private val type: Int,
        private val callback: CalendarCallback
) : RecyclerView.Adapter<CalendarHolder>() {

    companion object

    /**
     * Day-level pattern used by getPosition to compare dates while ignoring the time of day.
     */
    private var DATE_FORMAT = SimpleDateFormat("dd/MM/yyyy")
    /**
     * Reused scratch calendar for week ends; its time is set from the row's date before each use,
     * so nothing carries over between binds.
     */
    private val calendar: Calendar = Calendar.getInstance()

    override fun onBindViewHolder(holder: CalendarHolder, position: Int) {
        val date = dateList[position]

        if (todayPosition == position) {
            holder.txtDayNumber.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.txtDayName.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            holder.txtDayNumber.setTextColor(ContextCompat.getColor(context, R.color.green_dark))
            holder.txtDayName.setTextColor(ContextCompat.getColor(context, R.color.green_light))
        }

        if (holder is DayHolder) {
            if (date != null) {
                holder.txtDayNumber.text = date.format("d")

                // Cells more than 30 positions from today show a month abbreviation instead of the
                // weekday, e.g. today at 100 and position 60 differ by 40.
                if (Math.abs(todayPosition - position) > 30) {
                    holder.txtDayName.text = date.format("MMM")
                } else {
                    holder.txtDayName.text = date.format("EEE")
                }
            } else {
                holder.txtDayName.text = ""
                holder.txtDayNumber.text = ""
            }
        }

        if (holder is MonthHolder) {
            if (date != null) {
                // "LLLL" is the standalone month name, capitalised for the top line, with the year
                // beneath it.
                holder.txtDayNumber.text = date.format("LLLL").capitalize()
                holder.txtDayName.text = date.format("yyyy")
            } else {
                holder.txtDayName.text = ""
                holder.txtDayNumber.text = ""
            }
        }

        if (holder is WeekHolder) {
            holder.txtDayName.isAllCaps = false

            if (date != null) {
                calendar.time = date
                // Adding 6 to DAY_OF_WEEK moves forward six days, so a week starting on the 29th
                // of a 31-day month ends on the 4th of the next month.
                calendar.add(Calendar.DAY_OF_WEEK, 6)

                val startDayNumber = date.format("d")
                val endDayNumber = calendar.time.format("d")

                val startDayName = date.format("MMMM").replace(".", "")
                val endDayName = calendar.time.format("MMMM").replace(".", "")

                // A week inside one month shows that month once; a week spanning two, as above,
                // shows both names through R.string.calendar_date.
                if (startDayName == endDayName) {
                    holder.txtDayName.text = startDayName
                } else {
                    holder.txtDayName.text = context.getString(R.string.calendar_date, startDayName, endDayName)
                }

                holder.txtDayNumber.text = context.getString(R.string.calendar_date, startDayNumber, endDayNumber)
            } else {
                holder.txtDayName.text = ""
                holder.txtDayNumber.text = ""
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarHolder {
        // 1 builds month cells, 2 week cells and any other value day cells; all of them share
        // item_calendar.
        return when (viewType) {
            1 -> {
                val convertView = LayoutInflater.from(parent.context).inflate(R.layout.item_calendar, parent, false)
                convertView.minimumWidth = width

                MonthHolder(convertView, callback)
            }
            2 -> {
                val convertView = LayoutInflater.from(parent.context).inflate(R.layout.item_calendar, parent, false)
                convertView.minimumWidth = width

                WeekHolder(convertView, callback)
            }
            else -> {
                val convertView = LayoutInflater.from(parent.context).inflate(R.layout.item_calendar, parent, false)
                convertView.minimumWidth = width

                DayHolder(convertView, callback)
            }
        }
    }

    override fun getItemCount(): Int {
        return dateList.size
    }

    override fun getItemViewType(position: Int): Int {
        return type
    }

    /**
     * Returns the index of the first date on the same calendar day as selectedDay, or -1 if none
     * matches.
     */
    fun getPosition(selectedDay: Calendar): Int {
        return dateList.indexOfFirst {
            DATE_FORMAT.format(it) == DATE_FORMAT.format(selectedDay.time)
        }
    }

    fun getItem(position: Int): Date {
        return dateList[position]
    }
}
