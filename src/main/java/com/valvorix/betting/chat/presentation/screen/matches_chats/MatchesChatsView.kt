/*
 * Extends BaseChatsView with two calls; AddToEndSingle keeps only the latest list and live-match
 * flag for replay when a view attaches.
 */
package com.valvorix.betting.chat.presentation.screen.matches_chats

import com.valvorix.betting.chat.presentation.screen.base.BaseChatsView
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.strategy.alias.AddToEndSingle

interface MatchesChatsView : BaseChatsView {

    @AddToEndSingle
    fun setData(chatsDataList: List<DisplayableItem>)

    @AddToEndSingle
    fun setHasLiveMatch(hasMatch: Boolean)
}
