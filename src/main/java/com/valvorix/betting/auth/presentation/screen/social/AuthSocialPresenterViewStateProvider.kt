package com.valvorix.betting.auth.presentation.screen.social

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the presenter's class name followed by "$$ViewStateProvider"
internal class `AuthSocialPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call returns a new state with its own command queue.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `AuthSocialView$$State`()
}
