/*
 * Relays exitVerification from a presenter to every attached view through Moxy's command queue.
 * Each call is wrapped in a command object, so the one-execution strategy decides how long the
 * call stays queued.
 */
package com.valvorix.betting.verification.presentation.screen.success

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `SuccessVerificationView$$State` : MvpViewState<SuccessVerificationView>(), SuccessVerificationView {

    override fun exitVerification() {
        val command = ExitVerificationCommand()
        // The command is registered before the view check, so if no view is attached it stays
        // pending until the next view attaches.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.exitVerification()
        }
        viewCommands.afterApply(command)
    }

    inner class ExitVerificationCommand :
        ViewCommand<SuccessVerificationView>("exitVerification", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SuccessVerificationView) {
            view.exitVerification()
        }
    }
}
