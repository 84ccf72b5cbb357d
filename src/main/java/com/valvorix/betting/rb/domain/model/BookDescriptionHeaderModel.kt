/*
 * List item that is not updatable and holds the bookmaker name for a description header.
 */
package com.valvorix.betting.rb.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

data class BookDescriptionHeaderModel(
    val bookName: String
) : DisplayableNotUpdatableItem()
