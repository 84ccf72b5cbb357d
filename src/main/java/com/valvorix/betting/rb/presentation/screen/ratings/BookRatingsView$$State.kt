/*
 * Implements BookRatingsView for Moxy by recording each call as a view command and forwarding it
 * to the attached views. Every method builds a command and lets viewCommands.beforeApply store it
 * under its strategy. It then delivers the command only if at least one view is attached, and
 * after that calls afterApply. With AddToEndSingleStrategy only the latest command of each kind is
 * kept, so a view attached later gets the most recent data, refresh flag, divider mode and current
 * book.
 */
package com.valvorix.betting.rb.presentation.screen.ratings

import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

open class `BookRatingsView$$State` : MvpViewState<BookRatingsView>(), BookRatingsView {
    override fun setData(data: List<DisplayableItem>) {
        val command = SetDataCommand(data)
        viewCommands.beforeApply(command)
        // With no view attached the command is only queued, and it is replayed when a view
        // attaches.
        if (!hasNotView()) {
            for (view in views) {
                view.setData(data)
            }
            viewCommands.afterApply(command)
        }
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        val command = SetRefreshEnabledCommand(enabled)
        viewCommands.beforeApply(command)
        if (!hasNotView()) {
            for (view in views) {
                view.setRefreshEnabled(enabled)
            }
            viewCommands.afterApply(command)
        }
    }

    override fun setDividerMode(hasLine: Boolean) {
        val command = SetDividerModeCommand(hasLine)
        viewCommands.beforeApply(command)
        if (!hasNotView()) {
            for (view in views) {
                view.setDividerMode(hasLine)
            }
            viewCommands.afterApply(command)
        }
    }

    override fun setCurrentBook(selfReview: BookmakerModel) {
        val command = SetCurrentBookCommand(selfReview)
        viewCommands.beforeApply(command)
        if (!hasNotView()) {
            for (view in views) {
                view.setCurrentBook(selfReview)
            }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Each command holds its argument and applies it to a view when the queued commands are
     * replayed to a newly attached view.
     */
    open inner class SetDataCommand(@JvmField val data: List<DisplayableItem>) :
        ViewCommand<BookRatingsView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookRatingsView) {
            view.setData(data)
        }
    }

    open inner class SetRefreshEnabledCommand(@JvmField val enabled: Boolean) :
        ViewCommand<BookRatingsView>("setRefreshEnabled", AddToEndSingleStrategy::class.java) {

        override fun apply(view: BookRatingsView) {
            view.setRefreshEnabled(enabled)
        }
    }

    /**
     * Stores the divider flag under the name hasSelfRating and passes it to setDividerMode on
     * replay.
     */
    open inner class SetDividerModeCommand(@JvmField val hasSelfRating: Boolean) :
        ViewCommand<BookRatingsView>("setDividerMode", AddToEndSingleStrategy::class.java) {

        override fun apply(view: BookRatingsView) {
            view.setDividerMode(hasSelfRating)
        }
    }

    open inner class SetCurrentBookCommand(@JvmField val bookModel: BookmakerModel) :
        ViewCommand<BookRatingsView>("setCurrentBook", AddToEndSingleStrategy::class.java) {

        override fun apply(view: BookRatingsView) {
            view.setCurrentBook(bookModel)
        }
    }

}
