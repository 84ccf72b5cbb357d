/*
 * Renders a review, either another user's or the user's own, with its comments and with progress,
 * load-more, error and empty-comment rows, each handled by its own delegate. The listeners are
 * bound to the delegates once at construction and cannot be swapped later. setData submits new
 * lists that are diffed asynchronously before rows update.
 */
package com.valvorix.betting.rb.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valvorix.betting.model.CommentModel
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.presentation.adapter.delegate.BooksProgressDelegates
import com.valvorix.betting.rb.presentation.adapter.delegate.ErrorDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.LoadMoreDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.review.BookReviewCommentsDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.review.BookReviewDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.review.BookSelfReviewDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.review.CommentsProgressDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.review.EmptyCommentsDelegate
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

class BookReviewAdapter(
    profileClickListener: (ProfileModel) -> Unit,
    commentReplyListener: (CommentModel) -> Unit,
    commentComplaintListener: (CommentModel) -> Unit,
    retryListener: () -> Unit
) : AsyncListDifferDelegationAdapter<DisplayableItem>(
    DisplayableItemsDiffCallback(),
    AdapterDelegatesManager<List<DisplayableItem>>(
        BookReviewDelegate.bookSingleReviewDelegate(profileClickListener),
        BookSelfReviewDelegate.bookSelfReviewDelegate(profileClickListener),
        BookReviewCommentsDelegate.bookCommentDelegate(
            commentReplyListener = commentReplyListener,
            commentComplaintListener = commentComplaintListener,
            profileClickListener = profileClickListener
        ),
        BooksProgressDelegates.bookReviewProgressDelegate(),
        LoadMoreDelegate.loadMoreDelegate(),
        ErrorDelegate.errorDelegate(retryListener),
        CommentsProgressDelegate.commentsProgressDelegate(),
        EmptyCommentsDelegate.emptyCommentsDelegate()
    )
) {
    /**
     * Hands the list to the async differ, so changes appear only after the diff finishes. Do not
     * mutate the list after passing it in.
     */
    fun setData(data: List<DisplayableItem>) {
        setItems(data)
    }
}
