/*
 * Supplies a new BettorView$$State whenever the MVP library asks this presenter for its view
 * state.
 */
package com.valvorix.betting.user.presentation.screen.bettor

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `BettorPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `BettorView$$State`()
}
