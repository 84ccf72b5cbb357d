/*
 * Supplies Moxy with the view state object that the chats list presenter sends its view commands
 * through.
 */
package com.valvorix.betting.chat.presentation.screen.all_chats

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AllChatsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `AllChatsView$$State`()
}
