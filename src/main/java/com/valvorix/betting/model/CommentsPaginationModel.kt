/*
 * Carries one page of comments with a hasMore flag, plus the bookmaker and its review; every field
 * has an empty default.
 */
package com.valvorix.betting.model

import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.BookReviewModel

data class CommentsPaginationModel(
    val comments: List<CommentModel> = emptyList(),
    val hasMore: Boolean = false,
    val book: BookmakerModel = BookmakerModel(),
    val reviewModel: BookReviewModel = BookReviewModel()
)
