/*
 * A spacer row with an id and a height, where the id is random unless given and the height
 * defaults to -1.
 */
package com.valvorix.betting.users_rating.domain.model.item

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem
import com.valvorix.betting.utils.UtilsFunctions

class SpaceItem( private val id: String = UtilsFunctions.getRandomId(), val height: Int = -1): DisplayableNotUpdatableItem() {

    override fun getItemId(): String = id

    /**
     * Both id and height must match, so spacers sharing one id with heights 8 and 16 are unequal
     * even though getItemId returns the same id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpaceItem) return false

        if (id != other.id) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the height into the id hash with the 31 multiplier, covering the same fields
        // equals compares.
        var result = id.hashCode()
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return "SpaceItem(id=$id, height=$height)"
    }

}
