/*
 * Records each BookReviewsView call as a Moxy command so that the screen's state survives the view
 * detaching and reattaching. Each override builds its command and passes it to
 * viewCommands.beforeApply, where the command's strategy queues it. If no view is attached, the
 * override stops there. Otherwise it forwards the call to every attached view and then calls
 * afterApply. The inner command classes keep the call's arguments and replay them through apply
 * when a view attaches later.
 */
package com.valvorix.betting.rb.presentation.screen.reviews

import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Serves both as the store of queued commands and as the BookReviewsView the presenter talks to,
 * so presenter calls reach this class before any real view.
 */
class `BookReviewsView$$State` : MvpViewState<BookReviewsView>(), BookReviewsView {
    /**
     * Under AddToEndSingleStrategy, a new setData command replaces any queued one, so a reattached
     * view gets only the newest list.
     */
    inner class SetDataCommand internal constructor(val displayableItems: List<DisplayableItem>)
        : ViewCommand<BookReviewsView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookReviewsView) {
            view.setData(displayableItems)
        }
    }

    override fun setData(displayableItems: List<DisplayableItem>) {
        val command = SetDataCommand(displayableItems)
        // beforeApply runs before the view check so that the command is queued even when no view
        // is attached and can be replayed on attach.
        viewCommands.beforeApply(command)
        // With no view attached, afterApply is skipped and the command stays queued until a view
        // attaches.
        if (hasNotView()) return
        views.forEach { it.setData(displayableItems) }
        // afterApply lets the strategy finish with the command; an AddToEndSingle command stays
        // queued for later replay.
        viewCommands.afterApply(command)
    }

    inner class SetRefreshEnabledCommand internal constructor(val enabled: Boolean)
        : ViewCommand<BookReviewsView>("setRefreshEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookReviewsView) {
            view.setRefreshEnabled(enabled)
        }
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        val command = SetRefreshEnabledCommand(enabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setRefreshEnabled(enabled) }
        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy delivers this error once and then drops it, so reattaching a view
     * does not show it again.
     */
    inner class ShowLoadMoreErrorCommand internal constructor()
        : ViewCommand<BookReviewsView>("showLoadMoreError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BookReviewsView) {
            view.showLoadMoreError()
        }
    }

    /**
     * Example: if this fires while detached, the command waits in the queue, and the next attached
     * view shows the error once.
     */
    override fun showLoadMoreError() {
        val command = ShowLoadMoreErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showLoadMoreError() }
        viewCommands.afterApply(command)
    }

    /**
     * Calling setEditReviewMode(true) and then setEditReviewMode(false) leaves only the false
     * command queued, so a reattached view restores the latest mode.
     */
    inner class SetEditReviewModeCommand internal constructor(val editMode: Boolean)
        : ViewCommand<BookReviewsView>("setEditReviewMode", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookReviewsView) {
            view.setEditReviewMode(editMode)
        }
    }

    override fun setEditReviewMode(editMode: Boolean) {
        val command = SetEditReviewModeCommand(editMode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setEditReviewMode(editMode) }
        viewCommands.afterApply(command)
    }

    inner class ReviewComplaintErrorCommand internal constructor()
        : ViewCommand<BookReviewsView>("reviewComplaintError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BookReviewsView) {
            view.reviewComplaintError()
        }
    }

    override fun reviewComplaintError() {
        val command = ReviewComplaintErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.reviewComplaintError() }
        viewCommands.afterApply(command)
    }

    inner class ShowNotAuthCommand internal constructor()
        : ViewCommand<BookReviewsView>("showNotAuth", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BookReviewsView) {
            view.showNotAuth()
        }
    }

    override fun showNotAuth() {
        val command = ShowNotAuthCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showNotAuth() }
        viewCommands.afterApply(command)
    }

    /**
     * Closing is also one-execution, so a view that attaches after the close was delivered does
     * not get a second close call.
     */
    inner class CloseScreenCommand internal constructor()
        : ViewCommand<BookReviewsView>("closeScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BookReviewsView) {
            view.closeScreen()
        }
    }

    override fun closeScreen() {
        val command = CloseScreenCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.closeScreen() }
        viewCommands.afterApply(command)
    }

    /**
     * Only the newest bookmaker stays queued; setting a second one before a view attaches replaces
     * the first.
     */
    inner class SetCurrentBookCommand internal constructor(val bookModel: BookmakerModel)
        : ViewCommand<BookReviewsView>("setCurrentBook", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookReviewsView) {
            view.setCurrentBook(bookModel)
        }
    }

    override fun setCurrentBook(bookModel: BookmakerModel) {
        val command = SetCurrentBookCommand(bookModel)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setCurrentBook(bookModel) }
        viewCommands.afterApply(command)
    }

    /**
     * Because of AddToEndSingle, the latest added-review list is the one replayed to a reattached
     * view, not every earlier one.
     */
    inner class ReviewAddedCommand internal constructor(val reviewsData: List<DisplayableItem>)
        : ViewCommand<BookReviewsView>("reviewAdded", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookReviewsView) {
            view.reviewAdded(reviewsData)
        }
    }

    override fun reviewAdded(reviewsData: List<DisplayableItem>) {
        val command = ReviewAddedCommand(reviewsData)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.reviewAdded(reviewsData) }
        viewCommands.afterApply(command)
    }

    /**
     * Only the last visibility flag is kept, so a view that attaches after several toggles gets
     * only the final state.
     */
    inner class SetWriteReviewVisibleCommand internal constructor(val visible: Boolean)
        : ViewCommand<BookReviewsView>("setWriteReviewVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookReviewsView) {
            view.setWriteReviewVisible(visible)
        }
    }

    override fun setWriteReviewVisible(visible: Boolean) {
        val command = SetWriteReviewVisibleCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setWriteReviewVisible(visible) }
        viewCommands.afterApply(command)
    }

}
