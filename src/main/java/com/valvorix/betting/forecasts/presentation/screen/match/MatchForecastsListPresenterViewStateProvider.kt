/*
 * Gives Moxy the generated view-state object that MatchForecastsListPresenter uses to hold calls
 * made to its view.
 */
package com.valvorix.betting.forecasts.presentation.screen.match

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `MatchForecastsListPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `MatchForecastsListView$$State`()
}
