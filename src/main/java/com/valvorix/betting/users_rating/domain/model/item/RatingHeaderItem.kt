/*
 * A header row for a rating list that carries only an id, which is random unless one is passed in.
 */
package com.valvorix.betting.users_rating.domain.model.item

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem
import com.valvorix.betting.utils.UtilsFunctions

class RatingHeaderItem( private val id: String = UtilsFunctions.getRandomId() ): DisplayableNotUpdatableItem() {

    override fun getItemId(): String = id

    /**
     * Equality rests on the id alone, so two headers built with default ids differ, while two
     * built with one id are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RatingHeaderItem) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "RatingHeaderItem(id=$id)"
    }

}
