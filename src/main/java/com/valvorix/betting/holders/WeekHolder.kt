/*
 * Reuses CalendarHolder unchanged for week rows, passing along the view and calendar callback.
 */
package com.valvorix.betting.holders

import android.view.View

import com.valvorix.betting.adapter.callback.CalendarCallback

class WeekHolder(view: View, callback: CalendarCallback) : CalendarHolder(view, callback)
