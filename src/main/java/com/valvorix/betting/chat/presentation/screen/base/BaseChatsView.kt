/*
 * Commands shared by chat list screens: refresh state is kept for replay, and sign-in is opened
 * once.
 */
package com.valvorix.betting.chat.presentation.screen.base

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface BaseChatsView : MvpView {

    @AddToEndSingle
    fun setRefreshDisabled(value: Boolean)

    @OneExecution
    fun showAuth()

}
