/*
 * Buffers EmailConfirmationView calls for the presenter. Each call becomes a command that is
 * recorded in the strategy queue, forwarded to every attached view, and then settled by its
 * strategy.
 */
package com.valvorix.betting.verification.presentation.screen.email_confirmation

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `EmailConfirmationView$$State` : MvpViewState<EmailConfirmationView>(), EmailConfirmationView {

    override fun onLoading(show: Boolean) {
        val command = OnLoadingCommand(show)
        // The command is queued before the view check. A call made while no view is attached is
        // therefore kept and applied when a view attaches.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.onLoading(show) }
        viewCommands.afterApply(command)
    }

    override fun onEmailConfirmationError() {
        val command = OnEmailConfirmationErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.onEmailConfirmationError() }
        viewCommands.afterApply(command)
    }

    /**
     * Under the one-execution strategy, afterApply drops this command once it is delivered, so a
     * stale loading state is not replayed to a recreated view.
     */
    inner class OnLoadingCommand(
        @JvmField val show: Boolean,
    ) : ViewCommand<EmailConfirmationView>("onLoading", OneExecutionStateStrategy::class.java) {

        override fun apply(view: EmailConfirmationView) = view.onLoading(show)
    }

    /**
     * The add-to-end-single strategy keeps only the newest error command, so a recreated view is
     * shown the error again.
     */
    inner class OnEmailConfirmationErrorCommand :
        ViewCommand<EmailConfirmationView>("onEmailConfirmationError", AddToEndSingleStrategy::class.java) {

        override fun apply(view: EmailConfirmationView) = view.onEmailConfirmationError()
    }
}
