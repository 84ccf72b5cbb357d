/*
 * A progress row for a rating list that also implements Progress and is told apart only by an id,
 * which is random unless one is passed in.
 */
package com.valvorix.betting.users_rating.domain.model.item

import com.valvorix.betting.adapter.item.Progress
import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem
import com.valvorix.betting.utils.UtilsFunctions

class RatingProgressItem( private val id: String = UtilsFunctions.getRandomId() ): DisplayableNotUpdatableItem(), Progress  {

    override fun getItemId(): String = id

    /**
     * Only the id is compared, so each instance made with a default id differs from every other;
     * hashCode uses the same field to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RatingProgressItem) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "RatingProgressItem(id=$id)"
    }

}
