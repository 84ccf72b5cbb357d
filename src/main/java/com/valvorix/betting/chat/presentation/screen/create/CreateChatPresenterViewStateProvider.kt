/*
 * Supplies Moxy with the view state object that queues and replays CreateChatView commands for
 * this presenter.
 */
package com.valvorix.betting.chat.presentation.screen.create

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CreateChatPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CreateChatView$$State`()
    }
}
