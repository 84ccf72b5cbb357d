/*
 * Lists a book's reviews, routing each item to one of six delegates: other users' reviews, the
 * user's own review, a progress row, a network-error row with retry, an empty state wired to the
 * write-review callback, and a load-more row. Callbacks are fixed when the adapter is built.
 */
package com.valvorix.betting.rb.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.rb.domain.model.BookReviewModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.presentation.adapter.delegate.BooksProgressDelegates
import com.valvorix.betting.rb.presentation.adapter.delegate.LoadMoreDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.NetworkErrorDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.review.BookReviewDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.review.BookSelfReviewDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.review.EmptyReviewsDelegate
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

internal class BookReviewsAdapter(
    reviewClickListener: (BookReviewModel) -> Unit,
    reviewReplyListener: (BookReviewModel) -> Unit,
    reviewComplaintListener: (BookReviewModel) -> Unit,
    profileClickListener: (ProfileModel) -> Unit,
    retryListener: () -> Unit,
    writeReviewListener: () -> Unit
) : AsyncListDifferDelegationAdapter<DisplayableItem>(
    DisplayableItemsDiffCallback(),
    AdapterDelegatesManager<List<DisplayableItem>>(
        BookReviewDelegate.bookReviewDelegate(
            reviewClickListener = reviewClickListener,
            reviewReplyListener = reviewReplyListener,
            reviewComplaintListener = reviewComplaintListener,
            profileClickListener = profileClickListener
        ),
        BookSelfReviewDelegate.bookSelfReviewDelegate(profileClickListener),
        BooksProgressDelegates.bookReviewProgressDelegate(),
        NetworkErrorDelegate.networkErrorDelegate(retryListener),
        EmptyReviewsDelegate.emptyReviewsDelegate(writeReviewListener),
        LoadMoreDelegate.loadMoreDelegate()
    )
) {

    /**
     * An empty list removes every row. The empty-state row appears only if the list holds an item
     * that EmptyReviewsDelegate accepts.
     */
    fun setData(displayableItems: List<DisplayableItem>) {
        setItems(displayableItems)
    }
}
