/*
 * Shows the ratings list: default, common and self ratings, plus progress, error and empty rows.
 * setData submits a whole new list for the async differ to diff against the old one.
 */
package com.valvorix.betting.rb.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.presentation.adapter.delegate.BooksProgressDelegates
import com.valvorix.betting.rb.presentation.adapter.delegate.ErrorDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.rating.CommonBookRatingDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.rating.DefaultBookRatingDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.rating.EmptyRatingsDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.rating.SelfBookRatingDelegate
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

/**
 * editReviewListener reaches only the self rating row; retryPreErrorListener serves both the error
 * row and the empty ratings row.
 */
internal class BookRatingsAdapter(editReviewListener: () -> Unit, retryPreErrorListener: () -> Unit) :
    AsyncListDifferDelegationAdapter<DisplayableItem>(
        DisplayableItemsDiffCallback(),
        AdapterDelegatesManager(
            DefaultBookRatingDelegate.bookDefaultRatingDelegate(),
            CommonBookRatingDelegate.bookCommonRatingDelegate(),
            SelfBookRatingDelegate.bookSelfRatingDelegate(editReviewListener),
            BooksProgressDelegates.bookRatingsProgressDelegate(),
            ErrorDelegate.errorDelegate(retryPreErrorListener),
            EmptyRatingsDelegate.emptyRatingsDelegate(retryPreErrorListener)
        )
    ) {

    /**
     * Pass a new list instance on each change, because submitting the list already shown does
     * nothing.
     */
    fun setData(displayableItems: List<DisplayableItem>) {
        items = displayableItems
    }
}
