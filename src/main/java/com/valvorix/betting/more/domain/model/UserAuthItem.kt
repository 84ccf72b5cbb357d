/*
 * Displayable item that carries only its own id, fixed at construction and returned by getItemId.
 */
package com.valvorix.betting.more.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem
import com.valvorix.betting.utils.UtilsFunctions

class UserAuthItem(
    private val id: String = UtilsFunctions.getRandomId()
) : DisplayableNotUpdatableItem() {
    override fun getItemId(): String = id
}
