/*
 * Declares the commands a presenter sends to the chat screen: loaded items, match updates, send
 * progress, auth and chat mode, and one-off results of sending, complaints and bans. Methods
 * marked AddToEndSingle keep their latest call and replay it to a view that attaches later.
 * OneExecution methods reach a view once and are then dropped. Changing an annotation changes
 * whether a call survives the screen being recreated.
 */
package com.valvorix.betting.chat.presentation.screen.chat

import com.valvorix.betting.chat.domain.model.CommonChatModel
import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.chat.domain.model.MatchChatModel
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface ChatView : MvpView {

    @AddToEndSingle
    fun setData(models: List<DisplayableItem>)

    @AddToEndSingle
    fun updateMatch(match: MatchModel)

    @AddToEndSingle
    fun setSendMessageProgress(visible: Boolean)

    @AddToEndSingle
    fun setAuthMode(auth: Boolean)

    @AddToEndSingle
    fun setCommonChatMode(commonChatModel: CommonChatModel)

    @AddToEndSingle
    fun setMatchChatMode(matchChatModel: MatchChatModel)

    /**
     * The spelling seCustomChatMode is used as written by ChatView$$State and its command class,
     * so renaming it means changing both.
     */
    @AddToEndSingle
    fun seCustomChatMode(customChatModel: CustomChatModel)

    @AddToEndSingle
    fun setCustomChatFromDeepLinkMode(chatId: String)

    @OneExecution
    fun showLoadMoreError()

    @OneExecution
    fun onMessageSent()

    @OneExecution
    fun onDuplicateMessageError()

    @OneExecution
    fun onSendMessageConnectionError()

    @OneExecution
    fun chatMessageBanError()

    @OneExecution
    fun onUserBannedError(banUntil: String)

    @OneExecution
    fun onInnerError()

    @OneExecution
    fun onComplaintConnectionError()

    @OneExecution
    fun onComplaint()

    @OneExecution
    fun showVerification()

    @OneExecution
    fun sendMessageBannedAnalytics(chatMessageModelId: String?)
}
