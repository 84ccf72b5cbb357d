package com.valvorix.betting.game_platform.presentation.screen.flow

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this provider by its generated class name
open class `GamePlatformFlowPresenter$$ViewStateProvider` :
    ViewStateProvider() {
    /**
     * Each call builds a fresh state that records commands sent to the view.
     */
    override fun getViewState(): MvpViewState<out MvpView> =
        `GamePlatformFlowView$$State`()
}
