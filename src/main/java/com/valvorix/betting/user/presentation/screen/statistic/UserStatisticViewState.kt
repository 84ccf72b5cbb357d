/*
 * Implements UserStatisticView as a Moxy view state. Each call is wrapped in a command, queued in
 * viewCommands, forwarded to every attached view, then marked applied. Because queuing happens
 * before the view check, calls made while no view is attached are kept and replayed when one
 * attaches.
 */
package com.valvorix.betting.user.presentation.screen.statistic

import com.valvorix.betting.model.UserStatisticModel

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `UserStatisticView$$State` : MvpViewState<UserStatisticView>(), UserStatisticView {

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        // With no view attached, the command stays queued, but delivery and afterApply are both
        // skipped.
        if (hasNotView()) return

        views.forEach {
            it.showProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.hideProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun onStatistic(data: UserStatisticModel) {
        // The model is stored in the command so a replay delivers the same data.
        val command = OnStatisticCommand(data)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.onStatistic(data)
        }

        viewCommands.afterApply(command)
    }

    override fun onStatisticError() {
        val command = OnStatisticErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.onStatisticError()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The tag string groups commands for AddToEndSingleStrategy: a new command removes the earlier
     * one with the same tag and goes to the end. For example, the calls show, hide, show leave the
     * queue as hide then show, so a replay ends with progress shown.
     */
    inner class ShowProgressCommand : ViewCommand<UserStatisticView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserStatisticView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<UserStatisticView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserStatisticView) {
            view.hideProgress()
        }
    }

    inner class OnStatisticCommand(val model: UserStatisticModel) : ViewCommand<UserStatisticView>("onStatistic", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserStatisticView) {
            view.onStatistic(model)
        }
    }

    /**
     * This command carries no data, so a replay simply shows the error state again.
     */
    inner class OnStatisticErrorCommand : ViewCommand<UserStatisticView>("onStatisticError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserStatisticView) {
            view.onStatisticError()
        }

    }
}
