/*
 * One page of reviews for a bookmaker, flagging whether more pages follow and whether a self
 * review exists.
 */
package com.valvorix.betting.rb.domain.model

import com.valvorix.betting.model.bookies.BookmakerModel

data class BookReviewsPaginationModel(
    val book: BookmakerModel,
    val bookReviews: List<BookReviewModel>,
    val hasMore: Boolean,
    val hasSelfReview: Boolean
)
