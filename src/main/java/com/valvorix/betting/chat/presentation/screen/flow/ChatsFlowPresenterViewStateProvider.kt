package com.valvorix.betting.chat.presentation.screen.flow

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this provider by its generated class name.
class `ChatsFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new view state instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `ChatsFlowView$$State`()
}
