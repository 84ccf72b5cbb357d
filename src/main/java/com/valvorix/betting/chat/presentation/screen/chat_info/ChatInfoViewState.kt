/*
 * Implements ChatInfoView as a Moxy view state that records and dispatches commands. Each callback
 * wraps its arguments in a command object and registers it with viewCommands.beforeApply, whose
 * behaviour depends on the command's strategy. If no view is attached, the call stops there, so
 * the recorded command can be delivered when a view attaches. Otherwise the command is applied to
 * every attached view, and afterApply lets the strategy update the queue.
 */
package com.valvorix.betting.chat.presentation.screen.chat_info

import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

internal class `ChatInfoView$$State` : MvpViewState<ChatInfoView>(), ChatInfoView {

    override fun onSetInitData(data: List<DisplayableItem>) {
        val command = OnSetInitDataCommand(data)
        viewCommands.beforeApply(command)

        // The early return skips afterApply, so the command stays queued as beforeApply left it
        // and can be replayed to a view that attaches later.
        if (hasNotView()) return

        views.forEach { it.onSetInitData(data) }
        viewCommands.afterApply(command)
    }

    override fun onDeleteChat() {
        val command = OnDeleteChatCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.onDeleteChat() }
        viewCommands.afterApply(command)
    }

    override fun onDeleteChatError() {
        val command = OnDeleteChatErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.onDeleteChatError() }
        viewCommands.afterApply(command)
    }

    override fun onComplain() {
        val command = OnComplainCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.onComplain() }
        viewCommands.afterApply(command)
    }

    override fun onComplainError() {
        val command = OnComplainErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.onComplainError() }
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy uses the "onSetInitData" tag to drop any earlier command with that
     * tag. Only the newest list is kept and replayed to each view that attaches.
     */
    inner class OnSetInitDataCommand(val data: List<DisplayableItem>) :
        ViewCommand<ChatInfoView>("onSetInitData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChatInfoView) = view.onSetInitData(data)
    }

    /**
     * With OneExecutionStateStrategy, afterApply removes the command once it has run. A view that
     * reattaches afterwards does not see the delete result again; a command issued while no view
     * was attached is still delivered once.
     */
    inner class OnDeleteChatCommand :
        ViewCommand<ChatInfoView>("onDeleteChat", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatInfoView) = view.onDeleteChat()
    }

    inner class OnDeleteChatErrorCommand :
        ViewCommand<ChatInfoView>("onDeleteChatError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatInfoView) = view.onDeleteChatError()
    }

    inner class OnComplainCommand :
        ViewCommand<ChatInfoView>("onComplain", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatInfoView) = view.onComplain()
    }

    inner class OnComplainErrorCommand :
        ViewCommand<ChatInfoView>("onComplainError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatInfoView) = view.onComplainError()
    }

}
