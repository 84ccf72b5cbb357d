package com.valvorix.betting.chat.presentation.screen.matches_chats

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this provider by its class name.
open class `MatchesChatsPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each presenter gets a fresh generated state that replays commands to reattached views.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MatchesChatsView$$State`()
    }
}
