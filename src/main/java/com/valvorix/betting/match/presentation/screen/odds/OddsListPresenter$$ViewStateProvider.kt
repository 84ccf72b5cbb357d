/*
 * Supplies Moxy with a new OddsListView$$State each time a view state for OddsListPresenter is
 * requested.
 */
package com.valvorix.betting.match.presentation.screen.odds

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `OddsListPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `OddsListView$$State`()
    }
}
