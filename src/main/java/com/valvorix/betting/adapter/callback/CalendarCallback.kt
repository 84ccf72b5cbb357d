package com.valvorix.betting.adapter.callback

import com.valvorix.betting.holders.CalendarHolder
import com.valvorix.betting.holders.MonthHolder

/**
 * Told when a month cell of the rating calendar strip is tapped; gets the tapped holder.
 */
interface CalendarCallback {
    fun onClick(holder: MonthHolder)

    /** A day or week cell of the match list's strip (CalendarAdapter) was tapped. */
    fun onClick(holder: CalendarHolder) {}
}
