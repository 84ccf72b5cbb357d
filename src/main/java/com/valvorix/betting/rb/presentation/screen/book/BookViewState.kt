/*
 * Stands between a presenter and its attached BookView instances by turning each call into a
 * command that is queued under its strategy and forwarded to every attached view. Each method
 * builds its command and passes it to viewCommands.beforeApply. It returns early when no view is
 * attached, so the command waits in the queue. Otherwise it calls every view and then afterApply.
 * The inner command classes hold each call's arguments so the queue can replay them onto a view
 * that attaches later.
 */
package com.valvorix.betting.rb.presentation.screen.book

import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Is both a view state and a BookView, so the presenter calls these methods as if they were on the
 * view itself.
 */
class `BookView$$State` : MvpViewState<BookView>(), BookView {
    override fun setRefreshEnabled(isEnabled: Boolean) {
        val command = SetRefreshEnabledCommand(isEnabled)
        // beforeApply must come before the early return, because it is the step that queues the
        // command; with AddToEndSingle an earlier setRefreshEnabled is replaced, so only the
        // latest value is replayed on attach.
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach {
            it.setRefreshEnabled(isEnabled)
        }

        // afterApply runs only after every view has received the call; for a OneExecution command
        // it is what removes the command from the queue, while AddToEndSingle commands stay for
        // later views.
        viewCommands.afterApply(command)
    }

    override fun setData(data: List<DisplayableItem>) {
        val command = SetDataCommand(data)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach {
            it.setData(data)
        }

        viewCommands.afterApply(command)
    }

    override fun setBookHeaderData(book: BookmakerModel) {
        val command = SetBookHeaderDataCommand(book)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach {
            it.setBookHeaderData(book)
        }

        viewCommands.afterApply(command)
    }

    /**
     * With OneExecution, setHeaderExpanded(true) sent while no view is attached waits in the queue
     * and is replayed once when a view attaches, then dropped, so a later reattach does not expand
     * the header again.
     */
    override fun setHeaderExpanded(expanded: Boolean) {
        val command = SetHeaderExpandedCommand(expanded)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach {
            it.setHeaderExpanded(expanded)
        }

        viewCommands.afterApply(command)
    }

    override fun setBookShotData(bookColor: String, name: String) {
        val command = SetBookShotDataCommand(bookColor, name)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach {
            it.setBookShotData(bookColor, name)
        }

        viewCommands.afterApply(command)
    }

    override fun showNotAuth() {
        val command = ShowNotAuthCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach {
            it.showNotAuth()
        }

        viewCommands.afterApply(command)
    }

    override fun setComplaintEnabled(enabled: Boolean) {
        val command = SetComplaintEnabledCommand(enabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach {
            it.setComplaintEnabled(enabled)
        }

        viewCommands.afterApply(command)
    }

    override fun complaintError() {
        val command = ComplaintErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach {
            it.complaintError()
        }

        viewCommands.afterApply(command)
    }

    /**
     * With AddToEndSingleStrategy, only the newest queued command of this kind is kept, so
     * reattaching views see the final refresh state.
     */
    inner class SetRefreshEnabledCommand(val enabled: Boolean) :
        ViewCommand<BookView>("setRefreshEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookView) {
            view.setRefreshEnabled(enabled)
        }
    }

    inner class SetDataCommand(val items: List<DisplayableItem>) :
        ViewCommand<BookView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookView) {
            view.setData(items)
        }
    }

    inner class SetBookHeaderDataCommand(val book: BookmakerModel) :
        ViewCommand<BookView>("setBookHeaderData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookView) {
            view.setBookHeaderData(book)
        }
    }

    inner class SetHeaderExpandedCommand(val expanded: Boolean) :
        ViewCommand<BookView>("setHeaderExpanded", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BookView) {
            view.setHeaderExpanded(expanded)
        }
    }

    inner class SetBookShotDataCommand(val bookColor: String, val name: String) :
        ViewCommand<BookView>("setBookShotData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookView) {
            view.setBookShotData(bookColor, name)
        }
    }

    /**
     * Carries no arguments; under OneExecution the not-authorised prompt reaches a view once and
     * is not shown again after recreation.
     */
    inner class ShowNotAuthCommand :
        ViewCommand<BookView>("showNotAuth", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BookView) {
            view.showNotAuth()
        }
    }

    inner class SetComplaintEnabledCommand(val enabled: Boolean) :
        ViewCommand<BookView>("setComplaintEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookView) {
            view.setComplaintEnabled(enabled)
        }
    }

    /**
     * Under OneExecution, a complaint error is reported once and is not replayed to a recreated
     * view.
     */
    inner class ComplaintErrorCommand :
        ViewCommand<BookView>("complaintError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BookView) {
            view.complaintError()
        }
    }
}
