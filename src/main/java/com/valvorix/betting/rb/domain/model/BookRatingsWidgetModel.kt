/*
 * Displayable item wrapping a list of ratings, empty by default.
 */
package com.valvorix.betting.rb.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class BookRatingsWidgetModel(
    val ratings: List<BookRatingModel> = listOf()
) : DisplayableItem()
