/*
 * Supplies Moxy with a new UserForecastsView state object for the presenter.
 */
package com.valvorix.betting.forecasts.presentation.screen.user

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

internal class `UserForecastsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `UserForecastsView$$State`()
}
