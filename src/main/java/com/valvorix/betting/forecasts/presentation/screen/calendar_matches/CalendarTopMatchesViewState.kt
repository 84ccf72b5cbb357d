/*
 * Implements CalendarTopMatchesView as a Moxy view state that records each call as a command and
 * forwards it to every attached view. Each method wraps its arguments in a command, lets the
 * command list apply that command's strategy, calls the views, and then lets the strategy act
 * again. A SetDataCommand replaces earlier ones, so a view that attaches later receives only the
 * newest list. The one-shot commands leave the list once a view has run them.
 */
package com.valvorix.betting.forecasts.presentation.screen.calendar_matches

import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `CalendarTopMatchesView$$State` : MvpViewState<CalendarTopMatchesView>(), CalendarTopMatchesView {

    override fun setData(items: List<DisplayableItem>) {
        val viewCommand = SetDataCommand(items)
        // Queueing before the view check lets a call made while no view is attached wait in the
        // list and be replayed when a view attaches.
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach {
            it.setData(items)
        }

        // Reached only after the views have run the call; for a one-shot command this is where it
        // is dropped, so exit() made with no view stays queued until one attaches.
        viewCommands.afterApply(viewCommand)
    }

    override fun checkPermissions(permissionsRequested: Boolean) {
        val viewCommand = CheckPermissionsCommand(permissionsRequested)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach {
            it.checkPermissions(permissionsRequested)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showCalendarError() {
        val viewCommand = ShowCalendarErrorCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach {
            it.showCalendarError()
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun exit() {
        val viewCommand = ExitCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach {
            it.exit()
        }

        viewCommands.afterApply(viewCommand)
    }

    inner class SetDataCommand(val data: List<DisplayableItem>) :
        ViewCommand<CalendarTopMatchesView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CalendarTopMatchesView) {
            view.setData(data)
        }
    }

    inner class CheckPermissionsCommand(val permissionsRequested: Boolean) : ViewCommand<CalendarTopMatchesView>(
        "checkPermissions",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CalendarTopMatchesView) {
            view.checkPermissions(permissionsRequested)
        }
    }


    inner class ShowCalendarErrorCommand :
        ViewCommand<CalendarTopMatchesView>("showCalendarError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CalendarTopMatchesView) {
            view.showCalendarError()
        }
    }

    inner class ExitCommand :
        ViewCommand<CalendarTopMatchesView>("exit", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CalendarTopMatchesView) {
            view.exit()
        }
    }
}
