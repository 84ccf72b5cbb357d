/*
 * Adds nothing to CalendarHolder and passes the view and callback straight through.
 */
package com.valvorix.betting.holders

import android.view.View

import com.valvorix.betting.adapter.callback.CalendarCallback

class DayHolder(view: View, callback: CalendarCallback) : CalendarHolder(view, callback)
