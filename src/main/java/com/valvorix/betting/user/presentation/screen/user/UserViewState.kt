/*
 * Sits between the presenter and the attached UserView instances, turning each view call into a
 * command that a queue keeps or drops according to its strategy. Every method follows the same
 * order: record the command with beforeApply, stop if no view is attached so it can be replayed
 * later, otherwise call each attached view, then afterApply. The nested command classes carry the
 * call's arguments and replay it on a view through apply.
 */
package com.valvorix.betting.user.presentation.screen.user

import com.valvorix.betting.model.ProfileExtendedModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `UserView$$State` : MvpViewState<UserView>(), UserView {

    override fun showProfile(profile: ProfileExtendedModel) {
        val command = ShowProfileCommand(profile)
        viewCommands.beforeApply(command)

        // With no view attached, the command stays queued and is applied once a view attaches.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProfile(profile)
        }

        // Runs only after delivery. For the one-execution strategy, this is where the command
        // leaves the queue.
        viewCommands.afterApply(command)
    }

    override fun onProfileConnectionError() {
        val command = OnProfileConnectionErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.onProfileConnectionError()
        }

        viewCommands.afterApply(command)
    }

    override fun subscribedCountChanged(subscribedCount: Int) {
        val command = SubscribedCountChangedCommand(subscribedCount)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.subscribedCountChanged(subscribedCount)
        }

        viewCommands.afterApply(command)
    }

    override fun setProgressVisible(visible: Boolean) {
        val command = SetProgressVisibleCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setProgressVisible(visible)
        }

        viewCommands.afterApply(command)
    }

    inner class SetProgressVisibleCommand(
        val visible: Boolean
    ) : ViewCommand<UserView>("setProgressVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserView) {
            view.setProgressVisible(visible)
        }
    }

    inner class SubscribedCountChangedCommand(
        val subscribedCount: Int
    ) : ViewCommand<UserView>("subscribedCountChanged", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserView) {
            view.subscribedCountChanged(subscribedCount)
        }
    }

    inner class OnProfileConnectionErrorCommand :
        ViewCommand<UserView>("onProfileConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserView) {
            view.onProfileConnectionError()
        }
    }

    inner class ShowProfileCommand(
        val profile: ProfileExtendedModel
    ) : ViewCommand<UserView>("showProfile", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserView) {
            view.showProfile(profile)
        }
    }
}
