/*
 * Specialises CalendarHolder for a day cell. It supplies the day-number and day-name text views
 * and reports a tap anywhere on the root layout to the calendar callback, passing this holder.
 */
package com.valvorix.betting.holders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.adapter.callback.CalendarCallback

class MonthHolder(view: View, callback: CalendarCallback) : CalendarHolder(view, callback) {
    private val ltRoot: LinearLayout = view.findViewById(R.id.ltRoot)
    override val txtDayNumber: TextView = view.findViewById(R.id.txtDay)
    override val txtDayName: TextView = view.findViewById(R.id.txtDayName)

    init {
        ltRoot.setOnClickListener {
            callback.onClick(this)
        }
    }
}
