/*
 * Reviews header item with a review count and a larger-top-space flag.
 */
package com.valvorix.betting.rb.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class BookReviewHeaderModel(
    val reviewsCount: Int,
    val needLargeTopSpace: Boolean
) : DisplayableItem()
