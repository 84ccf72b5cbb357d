/*
 * Supplies Moxy with a new `UsersChatsView$$State` as the view state for UsersChatsPresenter.
 */
package com.valvorix.betting.chat.presentation.screen.users_chats

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `UsersChatsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `UsersChatsView$$State`()
}
