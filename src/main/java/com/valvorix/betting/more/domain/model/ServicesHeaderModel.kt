/*
 * Header item for the services section that returns its own id.
 */
package com.valvorix.betting.more.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem
import com.valvorix.betting.utils.UtilsFunctions

data class ServicesHeaderModel(
    private val id: String = UtilsFunctions.getRandomId(),
    val smallTopSpace: Boolean = false
) : DisplayableNotUpdatableItem() {

    override fun getItemId(): String {
        return id
    }
}
