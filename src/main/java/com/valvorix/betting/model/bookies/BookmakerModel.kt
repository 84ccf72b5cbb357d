/*
 * Describes one bookmaker as a displayable list item, with a default for every field, so a
 * no-argument instance is the empty model that isEmptyModel detects.
 */
package com.valvorix.betting.model.bookies

import com.valvorix.betting.rb.domain.model.BookBonusModel
import com.valvorix.betting.rb.domain.model.BookReviewModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.sb.SbContentItem

/**
 * Because currentBonusPosition is a var in the primary constructor, it takes part in equals and
 * hashCode, so changing it in place changes equality.
 */
data class BookmakerModel(
    val id: String = "",
    val bookWebName: String = "",
    val logo: String = "",
    val name: String = "",
    val descriptionShort: String = "",
    val rating: Double = 0.0,
    val ratingsCount: Int = 0,
    val bonusesCount: Int = 0,
    val partner: Boolean = false,
    val site: String? = null,
    val reviewsCount: Int = 0,
    val position: Int = -1,
    val backgroundColor: String? = null,
    val selfReview: BookReviewModel = BookReviewModel.createEmpty(),
    val structuredBodyItems: List<SbContentItem> = emptyList(),
    val bonuses: List<BookBonusModel> = emptyList(),
    var currentBonusPosition: Int = 0,
) : DisplayableItem() {


    /**
     * List identity is id alone, so every empty model shares the same blank id.
     */
    override fun getItemId(): String = id

    fun isEmptyModel(): Boolean {
        // Both keys must be blank, so a model with only bookWebName set counts as filled.
        return id.isEmpty() && bookWebName.isEmpty()
    }

    fun hasBonuses(): Boolean {
        return bonuses.isNotEmpty()
    }

    fun hasSelfReview(): Boolean {
        return !selfReview.isEmptyModel
    }
}
