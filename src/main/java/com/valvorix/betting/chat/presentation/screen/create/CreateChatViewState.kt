/*
 * Sits between the presenter and the attached views. Each call wraps its arguments in a command
 * and lets the command queue record it according to its strategy. It then calls every attached
 * view. If no view is attached, the method returns after queuing, and the command is applied when
 * a view attaches. Progress and color keep only their latest command for replay. Errors and the
 * analytics event run once.
 */
package com.valvorix.betting.chat.presentation.screen.create

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `CreateChatView$$State` : MvpViewState<CreateChatView>(), CreateChatView {
    override fun onSetChatColor(attrRes: Int) {
        val command = OnSetChatColorCommand(attrRes)
        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached. With AddToEndSingle it replaces an earlier onSetChatColor command.
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.onSetChatColor(attrRes)
        }

        // afterApply lets the strategy update the queue once the views have received the command.
        viewCommands.afterApply(command)
    }

    override fun onProgress(show: Boolean) {
        val command = OnProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.onProgress(show)
        }

        viewCommands.afterApply(command)
    }

    override fun onNotAuthError() {
        val command = OnNotAuthErrorCommand()
        // A one-execution command stays queued only until a view receives it, so a recreated
        // screen does not show the same error twice.
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.onNotAuthError()
        }

        viewCommands.afterApply(command)
    }

    override fun onDefaultError() {
        val command = OnDefaultErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.onDefaultError()
        }

        viewCommands.afterApply(command)
    }

    override fun sendSuccessCreateAnalytics() {
        val command = SendSuccessCreateAnalyticsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.sendSuccessCreateAnalytics()
        }

        viewCommands.afterApply(command)
    }

    inner class SendSuccessCreateAnalyticsCommand :
        ViewCommand<CreateChatView>("sendSuccessCreateAnalytics", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CreateChatView) {
            view.sendSuccessCreateAnalytics()
        }
    }

    inner class OnDefaultErrorCommand :
        ViewCommand<CreateChatView>("onDefaultError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CreateChatView) {
            view.onDefaultError()
        }
    }

    inner class OnNotAuthErrorCommand :
        ViewCommand<CreateChatView>("onNotAuthError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CreateChatView) {
            view.onNotAuthError()
        }
    }

    /**
     * show is stored so that a view attached later receives the last progress state, for example
     * false after the request has finished.
     */
    inner class OnProgressCommand(@JvmField val show: Boolean) :
        ViewCommand<CreateChatView>("onProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CreateChatView) {
            view.onProgress(show)
        }
    }

    inner class OnSetChatColorCommand(@JvmField val attrRes: Int) :
        ViewCommand<CreateChatView>("onSetChatColor", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CreateChatView) {
            view.onSetChatColor(attrRes)
        }
    }

}
