/*
 * Implements EmailVerificationView as a Moxy view state. Each view method wraps its arguments in a
 * command, registers it with viewCommands and then calls every attached view. The command's
 * strategy decides what is kept for views that attach later: loading, sent and error commands run
 * once, while the latest email is kept and replayed to each new view. When no view is attached the
 * method returns right after registering, so the command waits in the queue instead of being lost.
 */
package com.valvorix.betting.verification.presentation.screen.email

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `EmailVerificationView$$State` : MvpViewState<EmailVerificationView>(), EmailVerificationView {

    inner class OnLoadingCommand(val show: Boolean) :
        ViewCommand<EmailVerificationView>("onLoading", OneExecutionStateStrategy::class.java) {

        override fun apply(view: EmailVerificationView) = view.onLoading(show)
    }

    override fun onLoading(show: Boolean) {
        val onLoadingCommand = OnLoadingCommand(show)
        // beforeApply must come first so the command is queued even when the early return below
        // skips the views.
        viewCommands.beforeApply(onLoadingCommand)

        if (hasNotView()) return

        views.forEach { it.onLoading(show) }

        // afterApply lets the strategy drop the command once applied, which removes a
        // one-execution command such as this one.
        viewCommands.afterApply(onLoadingCommand)
    }

    inner class OnSetEmailCommand(val email: String) :
        ViewCommand<EmailVerificationView>("onSetEmail", AddToEndSingleStrategy::class.java) {

        override fun apply(view: EmailVerificationView) = view.onSetEmail(email)
    }

    override fun onSetEmail(email: String) {
        val onSetEmailCommand = OnSetEmailCommand(email)
        viewCommands.beforeApply(onSetEmailCommand)

        if (hasNotView()) return

        views.forEach { it.onSetEmail(email) }

        viewCommands.afterApply(onSetEmailCommand)
    }

    inner class OnEmailVerificationSentCommand :
        ViewCommand<EmailVerificationView>("onEmailVerificationSent", OneExecutionStateStrategy::class.java) {

        override fun apply(view: EmailVerificationView) = view.onEmailVerificationSent()
    }

    override fun onEmailVerificationSent() {
        val onEmailVerificationSentCommand = OnEmailVerificationSentCommand()
        viewCommands.beforeApply(onEmailVerificationSentCommand)

        if (hasNotView()) return

        views.forEach { it.onEmailVerificationSent() }

        viewCommands.afterApply(onEmailVerificationSentCommand)
    }

    inner class OnEmailVerificationErrorCommand :
        ViewCommand<EmailVerificationView>("onEmailVerificationError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: EmailVerificationView) = view.onEmailVerificationError()
    }

    override fun onEmailVerificationError() {
        val onEmailVerificationErrorCommand = OnEmailVerificationErrorCommand()
        viewCommands.beforeApply(onEmailVerificationErrorCommand)

        if (hasNotView()) return

        views.forEach { it.onEmailVerificationError() }

        viewCommands.afterApply(onEmailVerificationErrorCommand)
    }
}
