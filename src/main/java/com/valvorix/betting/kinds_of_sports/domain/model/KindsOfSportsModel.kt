/*
 * Sport list plus the index of the selected entry. Each instance gets a random id unless one is
 * given, and copy keeps it.
 */
package com.valvorix.betting.kinds_of_sports.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.UtilsFunctions

data class KindsOfSportsModel(
    val id: String = UtilsFunctions.getRandomId(),
    val kinds: List<KindOfSportModel> = emptyList(),
    val selectedPosition: Int = 0
) : DisplayableItem() {

    override fun getItemId(): String =
        id

    fun isNotEmpty() = kinds.isEmpty().not()

    /**
     * Requires a non-empty list. With no kinds, index 0 is out of bounds and this throws.
     */
    fun getSelectedName() = kinds[selectedPosition].name
}
