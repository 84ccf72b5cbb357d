/*
 * Returns a new `CalendarTopMatchesView$$State` on each getViewState call, giving Moxy the object
 * that buffers commands for CalendarTopMatchesView.
 */
package com.valvorix.betting.forecasts.presentation.screen.calendar_matches

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `CalendarTopMatchesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `CalendarTopMatchesView$$State`()
}
