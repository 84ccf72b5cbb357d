package com.valvorix.betting.holders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.adapter.callback.CalendarCallback

/**
 * A cell of the calendar strip (CalendarAdapter, item_calendar): the day number with the day name
 * under it. Tapping the cell hands the holder to the callback; Day and Week cells are these,
 * MonthHolder reports itself as a MonthHolder instead.
 */
open class CalendarHolder(view: View, callback: CalendarCallback) : RecyclerView.ViewHolder(view) {
    private val ltRoot: LinearLayout = view.findViewById(R.id.ltRoot)
    open val txtDayNumber: TextView = view.findViewById(R.id.txtDay)
    open val txtDayName: TextView = view.findViewById(R.id.txtDayName)

    init {
        ltRoot.setOnClickListener {
            callback.onClick(this)
        }
    }
}
