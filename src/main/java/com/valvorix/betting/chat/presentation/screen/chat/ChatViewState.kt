/*
 * Implements ChatView as a Moxy view state that sits between the presenter and any attached chat
 * views. Each override wraps its arguments in an inner command and passes it to
 * viewCommands.beforeApply, which updates the queue according to that command's strategy. If no
 * view is attached, the method returns early and the command waits in the queue. Otherwise the
 * same method is called on every attached view, and afterApply then runs, which removes one-off
 * commands. The inner command classes hold the arguments and repeat the call through apply when a
 * view attaches.
 */
package com.valvorix.betting.chat.presentation.screen.chat

import com.valvorix.betting.chat.domain.model.CommonChatModel
import com.valvorix.betting.chat.domain.model.CustomChatModel
import com.valvorix.betting.chat.domain.model.MatchChatModel
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `ChatView$$State` : MvpViewState<ChatView>(), ChatView {
    /**
     * Example: if this is called twice while no view is attached, the second SetDataCommand
     * replaces the first because both are the same command class. A view that attaches later
     * receives only the newer list.
     */
    override fun setData(models: List<DisplayableItem>) {
        val command = SetDataCommand(models)
        // The command is queued before the view check so the call is not lost while the screen is
        // detached.
        viewCommands.beforeApply(command)

        // With no view, the method stops here and afterApply is skipped; the queued command is
        // applied when a view attaches.
        if (hasNotView()) return

        // Every attached view receives the call, not only the first one.
        views.forEach { it.setData(models) }

        // For AddToEndSingle commands the entry stays queued after this step, so it is replayed on
        // reattach.
        viewCommands.afterApply(command)
    }

    override fun updateMatch(match: MatchModel) {
        val command = UpdateMatchCommand(match)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.updateMatch(match) }

        viewCommands.afterApply(command)
    }

    /**
     * Example: calling this with true and then false while detached leaves only the false command,
     * so a returning view does not show a stale progress state.
     */
    override fun setSendMessageProgress(visible: Boolean) {
        val command = SetSendMessageProgressCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setSendMessageProgress(visible) }

        viewCommands.afterApply(command)
    }

    override fun setAuthMode(auth: Boolean) {
        val command = SetAuthModeCommand(auth)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setAuthMode(auth) }

        viewCommands.afterApply(command)
    }

    override fun setCommonChatMode(commonChatModel: CommonChatModel) {
        val command = SetCommonChatModeCommand(commonChatModel)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setCommonChatMode(commonChatModel) }

        viewCommands.afterApply(command)
    }

    override fun setMatchChatMode(matchChatModel: MatchChatModel) {
        val command = SetMatchChatModeCommand(matchChatModel)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setMatchChatMode(matchChatModel) }

        viewCommands.afterApply(command)
    }

    override fun seCustomChatMode(customChatModel: CustomChatModel) {
        val command = SeCustomChatModeCommand(customChatModel)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.seCustomChatMode(customChatModel) }

        viewCommands.afterApply(command)
    }

    override fun setCustomChatFromDeepLinkMode(chatId: String) {
        val command = SetCustomChatFromDeepLinkModeCommand(chatId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setCustomChatFromDeepLinkMode(chatId) }

        viewCommands.afterApply(command)
    }

    /**
     * Example: if this fires while detached, the command waits in the queue. When a view attaches
     * it is applied once and then removed, so a later reattach shows no error.
     */
    override fun showLoadMoreError() {
        val command = ShowLoadMoreErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showLoadMoreError() }

        // For OneExecution commands this removes the entry, so an error shown now is not shown
        // again after the screen is recreated.
        viewCommands.afterApply(command)
    }

    override fun onMessageSent() {
        val command = OnMessageSentCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.onMessageSent() }

        viewCommands.afterApply(command)
    }

    override fun onDuplicateMessageError() {
        val command = OnDuplicateMessageErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.onDuplicateMessageError() }

        viewCommands.afterApply(command)
    }

    override fun onSendMessageConnectionError() {
        val command = OnSendMessageConnectionErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.onSendMessageConnectionError() }

        viewCommands.afterApply(command)
    }

    override fun chatMessageBanError() {
        val command = ChatMessageBanErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.chatMessageBanError() }

        viewCommands.afterApply(command)
    }

    /**
     * The banUntil text is stored in the command, so it is still available if the view attaches
     * later.
     */
    override fun onUserBannedError(banUntil: String) {
        val command = OnUserBannedErrorCommand(banUntil)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.onUserBannedError(banUntil) }

        viewCommands.afterApply(command)
    }

    override fun onInnerError() {
        val command = OnInnerErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.onInnerError() }

        viewCommands.afterApply(command)
    }

    override fun onComplaintConnectionError() {
        val command = OnComplaintConnectionErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.onComplaintConnectionError() }

        viewCommands.afterApply(command)
    }

    override fun onComplaint() {
        val command = OnComplaintCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.onComplaint() }

        viewCommands.afterApply(command)
    }

    override fun showVerification() {
        val command = ShowVerificationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showVerification() }

        viewCommands.afterApply(command)
    }

    /**
     * A null id is kept in the command and forwarded as null.
     */
    override fun sendMessageBannedAnalytics(chatMessageModelId: String?) {
        val command = SendMessageBannedAnalyticsCommand(chatMessageModelId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.sendMessageBannedAnalytics(chatMessageModelId) }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the list by reference. AddToEndSingle finds the entry to replace by command class, so
     * each method needs its own class.
     */
    inner class SetDataCommand(val models: List<DisplayableItem>) : ViewCommand<ChatView>(
            "setData",
            AddToEndSingleStrategy::class.java
    ) {
        /**
         * Called when the stored command is replayed to a view that attaches after setData was
         * sent.
         */
        override fun apply(view: ChatView) {
            view.setData(models)
        }
    }

    inner class UpdateMatchCommand(val match: MatchModel) : ViewCommand<ChatView>(
            "updateMatch",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ChatView) {
            view.updateMatch(match)
        }
    }

    inner class SetSendMessageProgressCommand(val visible: Boolean) : ViewCommand<ChatView>(
            "setSendMessageProgress",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ChatView) {
            view.setSendMessageProgress(visible)
        }
    }

    inner class SetAuthModeCommand(val auth: Boolean) : ViewCommand<ChatView>(
            "setAuthMode",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ChatView) {
            view.setAuthMode(auth)
        }
    }

    /**
     * Each chat mode has its own command class. Because replacement works per class, common, match
     * and custom mode commands can all be queued together and are replayed in the order they were
     * called.
     */
    inner class SetCommonChatModeCommand(val commonChatModel: CommonChatModel) : ViewCommand<ChatView>(
            "setCommonChatMode",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ChatView) {
            view.setCommonChatMode(commonChatModel)
        }
    }

    inner class SetMatchChatModeCommand(val matchChatModel: MatchChatModel) : ViewCommand<ChatView>(
            "setMatchChatMode",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ChatView) {
            view.setMatchChatMode(matchChatModel)
        }
    }

    inner class SeCustomChatModeCommand(val customChatModel: CustomChatModel) : ViewCommand<ChatView>(
            "seCustomChatMode",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ChatView) {
            view.seCustomChatMode(customChatModel)
        }
    }

    /**
     * The chatId is replayed exactly as it was stored when the call was made.
     */
    inner class SetCustomChatFromDeepLinkModeCommand(val chatId: String) : ViewCommand<ChatView>(
            "setCustomChatFromDeepLinkMode",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ChatView) {
            view.setCustomChatFromDeepLinkMode(chatId)
        }
    }

    /**
     * One-off commands carry no arguments when nothing needs to be shown beyond the event itself.
     */
    inner class ShowLoadMoreErrorCommand : ViewCommand<ChatView>(
            "showLoadMoreError",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ChatView) {
            view.showLoadMoreError()
        }
    }

    inner class OnMessageSentCommand : ViewCommand<ChatView>(
            "onMessageSent",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ChatView) {
            view.onMessageSent()
        }
    }

    inner class OnDuplicateMessageErrorCommand : ViewCommand<ChatView>(
            "onDuplicateMessageError",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ChatView) {
            view.onDuplicateMessageError()
        }
    }

    inner class OnSendMessageConnectionErrorCommand : ViewCommand<ChatView>(
            "onSendMessageConnectionError",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ChatView) {
            view.onSendMessageConnectionError()
        }
    }

    inner class ChatMessageBanErrorCommand : ViewCommand<ChatView>(
            "chatMessageBanError",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ChatView) {
            view.chatMessageBanError()
        }
    }

    /**
     * Carries banUntil so the ban message can still be shown if no view was attached when the call
     * arrived.
     */
    inner class OnUserBannedErrorCommand(val banUntil: String) : ViewCommand<ChatView>(
            "onUserBannedError",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ChatView) {
            view.onUserBannedError(banUntil)
        }
    }

    inner class OnInnerErrorCommand : ViewCommand<ChatView>(
            "onInnerError",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ChatView) {
            view.onInnerError()
        }
    }

    inner class OnComplaintConnectionErrorCommand : ViewCommand<ChatView>(
            "onComplaintConnectionError",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ChatView) {
            view.onComplaintConnectionError()
        }
    }

    inner class OnComplaintCommand : ViewCommand<ChatView>(
            "onComplaint",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ChatView) {
            view.onComplaint()
        }
    }

    inner class ShowVerificationCommand : ViewCommand<ChatView>(
            "showVerification",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ChatView) {
            view.showVerification()
        }
    }

    /**
     * The analytics call is routed as a one-off command, so each call reaches a view once, even if
     * it was queued while detached.
     */
    inner class SendMessageBannedAnalyticsCommand(val chatMessageModelId: String?) : ViewCommand<ChatView>(
            "sendMessageBannedAnalytics",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ChatView) {
            view.sendMessageBannedAnalytics(chatMessageModelId)
        }
    }
}
