/*
 * Stores AgeRequestView commands for Moxy. Calling showNextScreen records a command and runs it on
 * every attached view. The one-execution strategy then drops the command, so a command sent while
 * no view is attached waits until one attaches and runs only once.
 */
package com.valvorix.betting.age_request.presentation.screen

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `AgeRequestView$$State` : MvpViewState<AgeRequestView>(),
    AgeRequestView {

    override fun showNextScreen() {
        val command = ShowNextScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showNextScreen()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowNextScreenCommand internal constructor() :
        ViewCommand<AgeRequestView>("showNextScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AgeRequestView) = view.showNextScreen()
    }
}
