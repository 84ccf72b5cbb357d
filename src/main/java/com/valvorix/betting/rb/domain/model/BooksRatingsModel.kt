/*
 * Ratings list with a self-rating flag; unlike the widget model, it is not a displayable item.
 */
package com.valvorix.betting.rb.domain.model

data class BooksRatingsModel(
    val ratings: List<BookRatingModel>,
    val hasSelfRating: Boolean
)
