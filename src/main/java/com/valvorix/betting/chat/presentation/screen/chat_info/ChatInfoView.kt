/*
 * Declares the screen callbacks for chat info. Each callback is tagged with a Moxy strategy that
 * decides whether a view attached later replays it: one-shot results and errors run once, and the
 * initial data list keeps only its latest value.
 */
package com.valvorix.betting.chat.presentation.screen.chat_info

import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface ChatInfoView : MvpView {

    @OneExecution
    fun onDeleteChat()

    @OneExecution
    fun onDeleteChatError()

    @OneExecution
    fun onComplain()

    @OneExecution
    fun onComplainError()

    @AddToEndSingle
    fun onSetInitData(data: List<DisplayableItem>)
}
