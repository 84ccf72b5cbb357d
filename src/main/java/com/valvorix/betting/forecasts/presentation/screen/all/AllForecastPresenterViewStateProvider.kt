/*
 * Supplies Moxy with a fresh AllForecastsView$$State as the view state for AllForecastPresenter.
 */
package com.valvorix.betting.forecasts.presentation.screen.all

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AllForecastPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AllForecastsView$$State`()
    }
}
