/*
 * Displayable prize entry for one sponsor day; the day number doubles as its item id, so entries
 * sharing a day share an id.
 */
package com.valvorix.betting.daily_prizes.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class SponsorDailyPrizeModel(
    val day: Int,
    val amount: String,
    val sponsorLogo: String,
    val sponsorText: String,
    val url: String,
    val bookieName: String?,
    val available: Boolean = false,
    val disclaimerText: String
) : DisplayableItem() {
    override fun getItemId(): String = day.toString()
}
