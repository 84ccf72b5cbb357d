/*
 * Wraps one popular odd, with its rate, counts and optional team names and logos, as a displayable
 * list item.
 */
package com.valvorix.betting.forecasts.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class PopularOddsModelNew(
    val oddId: String,
    val fullName: String,
    private val name: String,
    val rate: Float,
    val repeats: Int,
    val percentOfAll: Int,
    val rateType: String,
    private val disabled: Boolean,
    val awayName: String = "",
    val awayLogo: String? = null,
    val homeName: String = "",
    val homeLogo: String? = null
) : DisplayableItem() {

    /**
     * The id appends disabled to oddId, so "7" becomes "7false" or "7true".
     */
    override fun getItemId() = oddId + disabled
}
