/*
 * Displayable review holding a score, text, time, author profile and a self-review flag.
 */
package com.valvorix.betting.rb.domain.model

import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class BookReviewModel(
    val id: String = "",
    val bookWebName: String = "",
    val time: Long = 0,
    val score: Double = 0.0,
    val reviewContent: String = "",
    val user: ProfileModel? = null,
    val selfReview: Boolean = false
) : DisplayableItem() {
    override fun getItemId(): String = id

    /**
     * Counts as empty when id or bookWebName has no characters or user is null, so createEmpty
     * always yields an empty model.
     */
    val isEmptyModel: Boolean
        get() = id.isEmpty() || bookWebName.isEmpty() || user == null

    companion object {
        fun createEmpty() = BookReviewModel()
    }
}
