/*
 * Header item for a ratings widget, pairing a name with a ratings count.
 */
package com.valvorix.betting.rb.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class BookRatingsWidgetHeaderModel(
    val name: String,
    val ratingsCount: Int
) : DisplayableItem()
