/*
 * A mutable holder for the entered home, away and line names; clearCopy returns a fresh all-empty
 * instance and leaves this one unchanged.
 */
package com.valvorix.betting.game_platform.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.UtilsFunctions

data class LineGameInputModel(
    var homeName: String = "",
    var awayName: String = "",
    var lineName: String = ""
) : DisplayableItem() {

    fun clearCopy(): LineGameInputModel = copy("", "", "")

    /**
     * The item id comes from getRandomId, not from the fields.
     */
    override fun getItemId(): String =
        UtilsFunctions.getRandomId()
}
