/*
 * Implements the view interface on top of Moxy's MvpViewState. Each call is wrapped in a command,
 * recorded in viewCommands, forwarded to every attached view and then marked as applied. Recorded
 * commands are kept for views that attach later, as each command's strategy allows.
 */
package com.valvorix.betting.match.presentation.screen.players_and_events

import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `MatchPlayersAndEventsView$$State` : MvpViewState<MatchPlayersAndEventsView>(),
    MatchPlayersAndEventsView {
    override fun setData(data: List<DisplayableItem>) {
        val command = SetDataCommand(data)
        viewCommands.beforeApply(command)
        // With no view attached, the command stays recorded but is not applied, so afterApply runs
        // only after the command has been delivered.
        if (hasNotView()) return

        views.forEach { it.setData(data) }
        viewCommands.afterApply(command)
    }

    override fun showError() {
        val command = ShowErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showError() }
        viewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingleStrategy only the latest setData stays queued, so an earlier list is
     * never replayed.
     */
    inner class SetDataCommand(@JvmField val data: List<DisplayableItem>) :
        ViewCommand<MatchPlayersAndEventsView>(
            "setData",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: MatchPlayersAndEventsView) {
            view.setData(data)
        }
    }

    inner class ShowErrorCommand : ViewCommand<MatchPlayersAndEventsView>(
        "showError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: MatchPlayersAndEventsView) {
            view.showError()
        }
    }
}
