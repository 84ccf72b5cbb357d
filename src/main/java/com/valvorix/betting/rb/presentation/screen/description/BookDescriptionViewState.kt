/*
 * Queues showContent and showError calls for BookDescriptionView and forwards each to every
 * attached view, so a view that attaches after loading has finished still receives the result.
 */
package com.valvorix.betting.rb.presentation.screen.description

import com.valvorix.betting.model.bookies.BookmakerModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `BookDescriptionView$$State` : MvpViewState<BookDescriptionView>(), BookDescriptionView {
    override fun showContent(bookmakerModel: BookmakerModel) {
        val command = ShowContentCommand(bookmakerModel)
        viewCommands.beforeApply(command)

        // With no view attached, the command stays queued; showContent is then replayed on every
        // later attach, and only the newest one is kept.
        if (hasNotView()) return
        views.forEach {
            it.showContent(bookmakerModel)
        }

        viewCommands.afterApply(command)
    }

    override fun showError() {
        val command = ShowErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach {
            it.showError()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowContentCommand(val bookmakerModel: BookmakerModel) :
        ViewCommand<BookDescriptionView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookDescriptionView) {
            view.showContent(bookmakerModel)
        }
    }

    /**
     * Under OneExecution, the error toast and back navigation happen once, and afterApply removes
     * the command so a recreated view does not repeat them.
     */
    inner class ShowErrorCommand :
        ViewCommand<BookDescriptionView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BookDescriptionView) {
            view.showError()
        }
    }
}
