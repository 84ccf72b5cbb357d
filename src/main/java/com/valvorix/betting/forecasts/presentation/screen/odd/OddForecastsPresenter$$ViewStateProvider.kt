/*
 * Supplies Moxy with a fresh `OddForecastsView$$State` as the view state for
 * OddForecastsPresenter.
 */
package com.valvorix.betting.forecasts.presentation.screen.odd

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OddForecastsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `OddForecastsView$$State`()
    }
}
