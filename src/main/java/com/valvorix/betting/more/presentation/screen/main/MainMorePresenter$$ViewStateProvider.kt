/*
 * Gives Moxy a new MainMoreView$$State on each request for MainMorePresenter's view state.
 */
package com.valvorix.betting.more.presentation.screen.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `MainMorePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MainMoreView$$State`()
}
