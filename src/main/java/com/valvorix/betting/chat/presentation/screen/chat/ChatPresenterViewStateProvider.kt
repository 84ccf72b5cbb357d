/*
 * Gives Moxy a new ChatView$$State to act as ChatPresenter's view state.
 */
package com.valvorix.betting.chat.presentation.screen.chat

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChatPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ChatView$$State`()
}
