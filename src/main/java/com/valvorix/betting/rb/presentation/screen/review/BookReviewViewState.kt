/*
 * Moxy view state that sits between the presenter and every attached BookReviewView. Each
 * interface call is wrapped in a command object, handed to the command queue, and then applied to
 * the views attached right now. The strategy on each command decides what stays for views that
 * attach later: AddToEndSingle keeps only the newest instance of that command, and one-execution
 * commands are dropped once delivered. Each inner command class stores the call's arguments and
 * calls the same view method again through apply when the queue is replayed onto a newly attached
 * view.
 */
package com.valvorix.betting.rb.presentation.screen.review

import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Presenters call this object instead of the view. Because it implements BookReviewView, a call
 * made while no view is attached is still recorded and replayed when one attaches.
 */
class `BookReviewView$$State` : MvpViewState<BookReviewView>(), BookReviewView {
    /**
     * The order of steps matters in every method here. beforeApply records the command under its
     * strategy first, so the call is kept even when the early return fires because no view is
     * attached. afterApply runs only after delivery, which lets one-execution strategies remove
     * the command so it is not shown twice.
     */
    override fun setData(data: List<DisplayableItem>) {
        val command = SetDataCommand(data)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        // The same list object is passed to every attached view and is also held by the queued
        // command.
        views.forEach {
            it.setData(data)
        }
        // This line is reached only when at least one view is attached. With none attached, the
        // command stays in the queue and runs when a view attaches.
        viewCommands.afterApply(command)
    }

    override fun setReviewMode(selfReview: Boolean) {
        val command = SetReviewModeCommand(selfReview)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.setReviewMode(selfReview)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Example: with no view attached, setRefreshEnabled(true) followed by setRefreshEnabled(false)
     * leaves only the false command in the queue. A view that attaches afterwards is told false
     * once.
     */
    override fun setRefreshEnabled(enabled: Boolean) {
        val command = SetRefreshEnabledCommand(enabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.setRefreshEnabled(enabled)
        }
        viewCommands.afterApply(command)
    }

    /**
     * This is a one-execution event. If no view is attached, the command stays queued until the
     * next attach, is applied there and then removed, so a later re-attach does not show the error
     * again.
     */
    override fun showLoadMoreError() {
        val command = ShowLoadMoreErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showLoadMoreError()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The flag is stored in the command unchanged, so a queued dialog request opens with the value
     * given at call time, not a later one.
     */
    override fun showSortTypeDialog(commentsOrderType: Boolean) {
        val command = ShowSortTypeDialogCommand(commentsOrderType)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showSortTypeDialog(commentsOrderType)
        }
        viewCommands.afterApply(command)
    }

    override fun reviewComplaintSuccess() {
        val command = ReviewComplaintSuccessCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.reviewComplaintSuccess()
        }
        viewCommands.afterApply(command)
    }

    /**
     * banUntil is passed through exactly as given; neither this method nor its command parses or
     * checks it.
     */
    override fun showUserBanned(banUntil: String) {
        val command = ShowUserBannedCommand(banUntil)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showUserBanned(banUntil)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Progress visibility is state, not an event. If true and then false were both sent with no
     * view attached, only false is replayed.
     */
    override fun setCommentProgressVisible(visible: Boolean) {
        val command = SetCommentProgressVisibleCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.setCommentProgressVisible(visible)
        }
        viewCommands.afterApply(command)
    }

    override fun onCommentAddError() {
        val command = OnCommentAddErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.onCommentAddError()
        }
        viewCommands.afterApply(command)
    }

    override fun complaintError() {
        val command = ComplaintErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.complaintError()
        }
        viewCommands.afterApply(command)
    }

    override fun setReplyVisible(visible: Boolean) {
        val command = SetReplyVisibleCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.setReplyVisible(visible)
        }
        viewCommands.afterApply(command)
    }

    override fun showNotAuth() {
        val command = ShowNotAuthCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showNotAuth()
        }
        viewCommands.afterApply(command)
    }

    override fun showVerification() {
        val command = ShowVerificationCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showVerification()
        }
        viewCommands.afterApply(command)
    }

    override fun setSortVisible(visible: Boolean) {
        val command = SetSortVisibleCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.setSortVisible(visible)
        }
        viewCommands.afterApply(command)
    }

    /**
     * All three arguments travel together in one command, so a view attached later gets the same
     * addedToTop, reviewId and reply combination that the presenter sent.
     */
    override fun commentAdded(addedToTop: Boolean, reviewId: String, reply: Boolean) {
        val command = CommentAddedCommand(addedToTop, reviewId, reply)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.commentAdded(addedToTop, reviewId, reply)
        }
        viewCommands.afterApply(command)
    }

    override fun setCurrentBook(book: BookmakerModel) {
        val command = SetCurrentBookCommand(book)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.setCurrentBook(book)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command classes are inner, so each holds a reference to this view state. Their
     * constructors are internal, and here they are built only by the matching methods above.
     */
    inner class SetDataCommand internal constructor(val data: List<DisplayableItem>) :
        ViewCommand<BookReviewView>(
            "setData", AddToEndSingleStrategy::class.java
        ) {
        /**
         * The queue calls apply when it replays commands onto a newly attached view. It must call
         * the same view method with the stored arguments as the live path in setData, or replayed
         * views and live views would disagree.
         */
        override fun apply(view: BookReviewView) {
            view.setData(data)
        }
    }

    inner class SetReviewModeCommand internal constructor(val selfReview: Boolean) :
        ViewCommand<BookReviewView>(
            "setReviewMode", AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: BookReviewView) {
            view.setReviewMode(selfReview)
        }
    }

    inner class SetRefreshEnabledCommand internal constructor(val enabled: Boolean) :
        ViewCommand<BookReviewView>(
            "setRefreshEnabled", AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: BookReviewView) {
            view.setRefreshEnabled(enabled)
        }
    }

    /**
     * No arguments are stored, so every queued instance is identical; the strategy alone decides
     * whether it is delivered.
     */
    inner class ShowLoadMoreErrorCommand internal constructor() :
        ViewCommand<BookReviewView>(
            "showLoadMoreError", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: BookReviewView) {
            view.showLoadMoreError()
        }
    }

    inner class ShowSortTypeDialogCommand internal constructor(val commentsOrderType: Boolean) :
        ViewCommand<BookReviewView>(
            "showSortTypeDialog", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: BookReviewView) {
            view.showSortTypeDialog(commentsOrderType)
        }
    }

    inner class ReviewComplaintSuccessCommand internal constructor() :
        ViewCommand<BookReviewView>(
            "reviewComplaintSuccess", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: BookReviewView) {
            view.reviewComplaintSuccess()
        }
    }

    inner class ShowUserBannedCommand internal constructor(val banUntil: String) :
        ViewCommand<BookReviewView>("showUserBanned", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BookReviewView) {
            view.showUserBanned(banUntil)
        }
    }

    inner class SetCommentProgressVisibleCommand internal constructor(val visible: Boolean) :
        ViewCommand<BookReviewView>("setCommentProgressVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookReviewView) {
            view.setCommentProgressVisible(visible)
        }
    }

    inner class OnCommentAddErrorCommand internal constructor() :
        ViewCommand<BookReviewView>("onCommentAddError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BookReviewView) {
            view.onCommentAddError()
        }
    }

    inner class ComplaintErrorCommand internal constructor() :
        ViewCommand<BookReviewView>("complaintError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BookReviewView) {
            view.complaintError()
        }
    }

    inner class SetReplyVisibleCommand internal constructor(val visible: Boolean) :
        ViewCommand<BookReviewView>("setReplyVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookReviewView) {
            view.setReplyVisible(visible)
        }
    }

    inner class ShowNotAuthCommand internal constructor() :
        ViewCommand<BookReviewView>("showNotAuth", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BookReviewView) {
            view.showNotAuth()
        }
    }

    inner class ShowVerificationCommand internal constructor() :
        ViewCommand<BookReviewView>("showVerification", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BookReviewView) {
            view.showVerification()
        }
    }

    inner class SetSortVisibleCommand internal constructor(val visible: Boolean) :
        ViewCommand<BookReviewView>("setSortVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookReviewView) {
            view.setSortVisible(visible)
        }
    }

    /**
     * The fields follow the parameter order of commentAdded, and apply passes them back in that
     * same order.
     */
    inner class CommentAddedCommand internal constructor(
        val addedToTop: Boolean,
        val reviewId: String,
        val reply: Boolean
    ) : ViewCommand<BookReviewView>("commentAdded", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BookReviewView) {
            view.commentAdded(addedToTop, reviewId, reply)
        }
    }

    /**
     * The command keeps a reference to the given BookmakerModel, so a replay hands the view that
     * same object.
     */
    inner class SetCurrentBookCommand internal constructor(val book: BookmakerModel) :
        ViewCommand<BookReviewView>("setCurrentBook", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookReviewView) {
            view.setCurrentBook(book)
        }
    }

}
