/*
 * Declares what a presenter can tell the bookmaker review screen: list data, mode and visibility
 * settings, and one-time events such as errors, dialogs and sign-in prompts. The Moxy annotation
 * on each method decides how its calls are queued, so state setters are replayed to a recreated
 * view and events are delivered once.
 */
package com.valvorix.betting.rb.presentation.screen.review

import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface BookReviewView : MvpView {

    /**
     * AddToEndSingle keeps only the newest call of this method in the queue, so a re-attached view
     * receives the last list instead of every earlier one.
     */
    @AddToEndSingle
    fun setData(data: List<DisplayableItem>)

    @AddToEndSingle
    fun setReviewMode(selfReview: Boolean)

    @AddToEndSingle
    fun setRefreshEnabled(enabled: Boolean)

    @OneExecution
    fun showLoadMoreError()

    @OneExecution
    fun showSortTypeDialog(commentsOrderType: Boolean)

    @OneExecution
    fun reviewComplaintSuccess()

    @OneExecution
    fun showUserBanned(banUntil: String)

    @AddToEndSingle
    fun setCommentProgressVisible(visible: Boolean)

    @OneExecution
    fun onCommentAddError()

    @OneExecution
    fun complaintError()

    @AddToEndSingle
    fun setReplyVisible(visible: Boolean)

    @OneExecution
    fun showNotAuth()

    @OneExecution
    fun showVerification()

    @AddToEndSingle
    fun setSortVisible(visible: Boolean)

    @OneExecution
    fun commentAdded(addedToTop: Boolean, reviewId: String, reply: Boolean)

    @AddToEndSingle
    fun setCurrentBook(book: BookmakerModel)
}
