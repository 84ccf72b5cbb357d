/*
 * Declares what the reviews presenter can ask its screen to do. Each method's annotation decides
 * whether the call is kept and replayed on reattach (AddToEndSingle) or delivered only once
 * (OneExecution).
 */
package com.valvorix.betting.rb.presentation.screen.reviews

import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface BookReviewsView : MvpView {
    /**
     * One-execution calls such as this error are shown once and are not replayed after a
     * configuration change.
     */
    @OneExecution
    fun reviewComplaintError()

    @OneExecution
    fun showNotAuth()

    @AddToEndSingle
    fun setData(displayableItems: List<DisplayableItem>)

    @AddToEndSingle
    fun setRefreshEnabled(isEnabled: Boolean)

    @OneExecution
    fun showLoadMoreError()

    @AddToEndSingle
    fun setEditReviewMode(editReviewMode: Boolean)

    @AddToEndSingle
    fun reviewAdded(reviewsData: List<DisplayableItem>)

    @AddToEndSingle
    fun setCurrentBook(bookModel: BookmakerModel)

    @AddToEndSingle
    fun setWriteReviewVisible(isVisible: Boolean)

    @OneExecution
    fun closeScreen()
}
