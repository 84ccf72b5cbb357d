/*
 * Implements BookReviewEditorView as a Moxy view state that records each call as a command and
 * forwards it to every attached view. Each method wraps its arguments in an inner command object
 * and passes it to viewCommands.beforeApply, so the queue's strategy can store it. When no view is
 * attached it returns at that point; otherwise it calls the same method on every view and then
 * lets afterApply finish the strategy's work. The strategy class named by each command decides
 * what a view attaching later receives: AddToEndSingle keeps only the latest command per tag for
 * replay, while OneExecution delivers a command once and then drops it.
 */
package com.valvorix.betting.rb.presentation.screen.review_editor

import com.valvorix.betting.rb.domain.model.BookReviewModel

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `BookReviewEditorView$$State` : MvpViewState<BookReviewEditorView>(), BookReviewEditorView {
    override fun showSelfReview(selfReview: BookReviewModel) {
        val command: ViewCommand<BookReviewEditorView> =
            ShowSelfReviewCommand(selfReview)
        // beforeApply runs before the view check, so a call made while no view is attached is
        // still queued and reaches the view when it attaches.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showSelfReview(selfReview)
        }
        // afterApply is reached only when views were present, letting a one-time strategy drop the
        // command once it has been delivered.
        viewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingle a reattaching view gets only the last value; false then true replays
     * just true.
     */
    override fun setSendEnable(enabled: Boolean) {
        val command: ViewCommand<BookReviewEditorView> =
            SetSendEnableCommand(enabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setSendEnable(enabled)
        }
        viewCommands.afterApply(command)
    }

    override fun showTitle(name: String) {
        val command: ViewCommand<BookReviewEditorView> =
            ShowTitleCommand(name)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showTitle(name)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Replayed like setSendEnable, so a view that reattaches mid-send shows the loading state last
     * pushed.
     */
    override fun setSendLoading(loading: Boolean) {
        val command: ViewCommand<BookReviewEditorView> =
            SetSendLoadingCommand(loading)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setSendLoading(loading)
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorSendReview() {
        val command: ViewCommand<BookReviewEditorView> =
            ShowErrorSendReviewCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showErrorSendReview()
        }
        viewCommands.afterApply(command)
    }

    /**
     * A one-time command, so a view attaching after the close has been delivered is not closed
     * again.
     */
    override fun closeScreen(withSuccess: Boolean) {
        val command: ViewCommand<BookReviewEditorView> =
            CloseScreenCommand(withSuccess)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.closeScreen(withSuccess)
        }
        viewCommands.afterApply(command)
    }

    override fun showEmptyContentError() {
        val command: ViewCommand<BookReviewEditorView> =
            ShowEmptyContentErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showEmptyContentError()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Unlike showTitle this is one-time, so a view that attaches after delivery does not receive
     * the web name again.
     */
    override fun setCurrentBookWebName(name: String) {
        val command: ViewCommand<BookReviewEditorView> =
            SetCurrentBookWebNameCommand(name)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setCurrentBookWebName(name)
        }
        viewCommands.afterApply(command)
    }

    override fun showVerification() {
        val command: ViewCommand<BookReviewEditorView> =
            ShowVerificationCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showVerification()
        }
        viewCommands.afterApply(command)
    }

    /**
     * banUntil arrives already formatted for display; this class passes the string through
     * unchanged.
     */
    override fun onUserBannedError(banUntil: String) {
        val command: ViewCommand<BookReviewEditorView> =
            OnUserBannedErrorCommand(banUntil)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.onUserBannedError(banUntil)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Kept for replay like showSelfReview, but under its own tag, so the two never replace each
     * other.
     */
    override fun setMaxRating() {
        val command: ViewCommand<BookReviewEditorView> =
            SetMaxRatingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setMaxRating()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The tag string is what AddToEndSingle matches on when it replaces an older queued command of
     * the same kind.
     */
    inner class ShowSelfReviewCommand constructor(val selfReview: BookReviewModel) :
        ViewCommand<BookReviewEditorView>(
            "showSelfReview",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: BookReviewEditorView) {
            view.showSelfReview(selfReview)
        }

    }

    /**
     * Holds the flag so a replay to a newly attached view uses the value that was recorded.
     */
    inner class SetSendEnableCommand constructor(val enabled: Boolean) :
        ViewCommand<BookReviewEditorView>(
            "setSendEnable",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: BookReviewEditorView) {
            view.setSendEnable(enabled)
        }

    }

    inner class ShowTitleCommand constructor(val name: String) :
        ViewCommand<BookReviewEditorView>(
            "showTitle",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: BookReviewEditorView) {
            view.showTitle(name)
        }

    }

    inner class SetSendLoadingCommand constructor(val loading: Boolean) :
        ViewCommand<BookReviewEditorView>(
            "setSendLoading",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: BookReviewEditorView) {
            view.setSendLoading(loading)
        }

    }

    /**
     * Takes no arguments; each call is queued as a separate one-time command.
     */
    inner class ShowErrorSendReviewCommand constructor() :
        ViewCommand<BookReviewEditorView>(
            "showErrorSendReview",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: BookReviewEditorView) {
            view.showErrorSendReview()
        }

    }

    /**
     * Carries the success flag so a view that attaches later still receives the value that was
     * passed.
     */
    inner class CloseScreenCommand constructor(val withSuccess: Boolean) :
        ViewCommand<BookReviewEditorView>(
            "closeScreen",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: BookReviewEditorView) {
            view.closeScreen(withSuccess)
        }

    }

    inner class ShowEmptyContentErrorCommand constructor() :
        ViewCommand<BookReviewEditorView>(
            "showEmptyContentError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: BookReviewEditorView) {
            view.showEmptyContentError()
        }

    }

    inner class SetCurrentBookWebNameCommand constructor(val name: String) :
        ViewCommand<BookReviewEditorView>(
            "setCurrentBookWebName",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: BookReviewEditorView) {
            view.setCurrentBookWebName(name)
        }

    }

    inner class ShowVerificationCommand constructor() :
        ViewCommand<BookReviewEditorView>(
            "showVerification",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: BookReviewEditorView) {
            view.showVerification()
        }

    }

    /**
     * Stores the formatted ban text so a delayed delivery shows the same message.
     */
    inner class OnUserBannedErrorCommand constructor(val banUntil: String) :
        ViewCommand<BookReviewEditorView>(
            "onUserBannedError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: BookReviewEditorView) {
            view.onUserBannedError(banUntil)
        }

    }

    /**
     * With no arguments, the replay simply asks the view again to preset the top rating.
     */
    inner class SetMaxRatingCommand constructor() :
        ViewCommand<BookReviewEditorView>(
            "setMaxRating",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: BookReviewEditorView) {
            view.setMaxRating()
        }

    }
}
