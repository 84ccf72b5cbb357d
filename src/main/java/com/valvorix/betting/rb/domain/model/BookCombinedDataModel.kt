/*
 * Bundles one bookmaker with its reviews, other bookmakers, ratings and pros and cons. Every field
 * has an empty default, so a no-argument instance is an empty model.
 */
package com.valvorix.betting.rb.domain.model

import com.valvorix.betting.model.bookies.BookmakerModel

data class BookCombinedDataModel(
    val book: BookmakerModel = BookmakerModel(),
    val reviews: List<BookReviewModel> = listOf(),
    val otherBooks: List<BookmakerModel> = listOf(),
    val ratings: List<BookRatingModel> = listOf(),
    val prosConsModel: BookProsConsModel = BookProsConsModel()
) {
    /**
     * prosConsModel is not checked, so a model that holds only pros and cons still counts as
     * empty.
     */
    fun isEmptyModel() =
        reviews.isEmpty() && otherBooks.isEmpty() && ratings.isEmpty() && book.isEmptyModel()
}
