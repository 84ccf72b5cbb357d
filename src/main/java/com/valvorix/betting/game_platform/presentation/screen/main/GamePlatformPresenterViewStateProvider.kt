package com.valvorix.betting.game_platform.presentation.screen.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves the provider by this generated-style name
class `GamePlatformPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Every call returns a new view state instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `GamePlatformView$$State`()

}
