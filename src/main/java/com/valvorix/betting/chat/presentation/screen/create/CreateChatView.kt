/*
 * Declares the commands the presenter sends to the create-chat screen. The annotations set how
 * Moxy keeps each command for views that attach later.
 */
package com.valvorix.betting.chat.presentation.screen.create

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface CreateChatView : MvpView {
    @AddToEndSingle
    fun onProgress(show: Boolean)

    @AddToEndSingle
    fun onSetChatColor(attrRes: Int)

    @OneExecution
    fun onDefaultError()

    @OneExecution
    fun onNotAuthError()

    @OneExecution
    fun sendSuccessCreateAnalytics()
}
