/*
 * Extends BaseChatsView with a data setter whose last call is replayed on attach, and a load-more
 * error that is delivered only once.
 */
package com.valvorix.betting.chat.presentation.screen.users_chats

import com.valvorix.betting.chat.presentation.screen.base.BaseChatsView
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface UsersChatsView : BaseChatsView {

    @AddToEndSingle
    fun setData(contestData: List<DisplayableItem>, cleanLoad: Boolean)
    @OneExecution
    fun showLoadMoreError()
}
