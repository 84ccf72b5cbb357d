package com.valvorix.betting.chat.presentation.screen.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this provider by its generated class name.
class `MainChatsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new view state instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `MainChatsView$$State`()
}
