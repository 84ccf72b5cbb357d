/*
 * A mutable holder for the entered home and away names and scores, all kept as strings; clearCopy
 * returns a fresh all-empty instance.
 */
package com.valvorix.betting.game_platform.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.UtilsFunctions

data class ScoreGameInputModel(
    var homeName: String = "",
    var awayName: String = "",
    var homeScore: String = "",
    var awayScore: String = "",
) : DisplayableItem() {

    fun clearCopy(): ScoreGameInputModel = copy("", "", "", "")

    /**
     * The item id comes from getRandomId, not from the fields.
     */
    override fun getItemId(): String =
        UtilsFunctions.getRandomId()
}
