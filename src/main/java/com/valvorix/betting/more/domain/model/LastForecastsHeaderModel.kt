/*
 * Header item for the last-forecasts section with its own id.
 */
package com.valvorix.betting.more.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.UtilsFunctions

data class LastForecastsHeaderModel(
    private val id: String = UtilsFunctions.getRandomId(),
    val showAll: Boolean
) : DisplayableItem() {

    override fun getItemId(): String {
        return id
    }
}
