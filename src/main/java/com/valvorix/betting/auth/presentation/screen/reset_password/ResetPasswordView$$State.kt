/*
 * Stands between the presenter and any attached ResetPasswordView. Each method wraps its call in a
 * command and records it in the queue according to its strategy. It then forwards the call to
 * every attached view. When no view is attached, the command stays queued and is replayed to a
 * view that attaches later.
 */
package com.valvorix.betting.auth.presentation.screen.reset_password

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `ResetPasswordView$$State` : MvpViewState<ResetPasswordView>(), ResetPasswordView {

    override fun onResetPassword() {
        val command = OnResetPasswordCommand()
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so a one-execution command stays queued until a view
        // receives it.
        if (hasNotView()) return
        for (view in views) {
            view.onResetPassword()
        }
        // For one-execution commands, the strategy removes the command here once it has been
        // delivered.
        viewCommands.afterApply(command)
    }

    override fun onResetPasswordConnectionError() {
        val command = OnResetPasswordConnectionErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.onResetPasswordConnectionError()
        }
        viewCommands.afterApply(command)
    }

    override fun onInvalidEmailError() {
        val command = OnInvalidEmailErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.onInvalidEmailError()
        }
        viewCommands.afterApply(command)
    }

    override fun setProgressVisible(visible: Boolean) {
        val command = SetProgressVisibleCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setProgressVisible(visible)
        }
        viewCommands.afterApply(command)
    }

    inner class SetProgressVisibleCommand constructor(
        val visible: Boolean
    ) : ViewCommand<ResetPasswordView>(
        "setProgressVisible", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ResetPasswordView) {
            view.setProgressVisible(visible)
        }
    }

    inner class OnInvalidEmailErrorCommand :
        ViewCommand<ResetPasswordView>(
            "onInvalidEmailError", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: ResetPasswordView) {
            view.onInvalidEmailError()
        }
    }

    inner class OnResetPasswordConnectionErrorCommand :
        ViewCommand<ResetPasswordView>(
            "onResetPasswordConnectionError", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: ResetPasswordView) {
            view.onResetPasswordConnectionError()
        }
    }

    inner class OnResetPasswordCommand :
        ViewCommand<ResetPasswordView>("onResetPassword", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ResetPasswordView) {
            view.onResetPassword()
        }
    }
}
