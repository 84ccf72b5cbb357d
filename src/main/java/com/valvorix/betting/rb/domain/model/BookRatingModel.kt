/*
 * Displayable rating entry with a name, a score and a rating type.
 */
package com.valvorix.betting.rb.domain.model

import com.valvorix.betting.rb.domain.model.enum_.BookRatingType
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class BookRatingModel(
    private val id: String,
    val name: String = "",
    val score: Double = 0.0,
    val bookRatingType: BookRatingType = BookRatingType.DEFAULT_RATING
) : DisplayableItem() {
    /**
     * The private constructor id can be read only through this override.
     */
    override fun getItemId(): String = id

    companion object
}
