/*
 * Adds the chat-list command to the base chats view, and AddToEndSingle keeps only the latest
 * setData for replay to a view that attaches later.
 */
package com.valvorix.betting.chat.presentation.screen.all_chats

import com.valvorix.betting.chat.presentation.screen.base.BaseChatsView
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

import moxy.viewstate.strategy.alias.AddToEndSingle

interface AllChatsView : BaseChatsView {

    @AddToEndSingle
    fun setData(chatsDataList: List<DisplayableItem>)
}
