/*
 * Lists the calls the presenter makes on the calendar matches screen; each annotation picks the
 * Moxy strategy for keeping or dropping that call.
 */
package com.valvorix.betting.forecasts.presentation.screen.calendar_matches

import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface CalendarTopMatchesView : MvpView {
    @AddToEndSingle
    fun setData(items: List<DisplayableItem>)

    @OneExecution
    fun checkPermissions(permissionsRequested: Boolean)

    @OneExecution
    fun showCalendarError()

    @OneExecution
    fun exit()
}
