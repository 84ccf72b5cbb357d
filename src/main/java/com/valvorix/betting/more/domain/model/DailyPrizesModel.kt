/*
 * Holds the daily prize list and the current day as one displayable item with its own id.
 */
package com.valvorix.betting.more.domain.model

import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.UtilsFunctions

data class DailyPrizesModel(
    private val id: String = UtilsFunctions.getRandomId(),
    val prizes: List<SponsorDailyPrizeModel> = emptyList(),
    val currentDay: Int = -1
) : DisplayableItem() {
    override fun getItemId(): String = id
}
