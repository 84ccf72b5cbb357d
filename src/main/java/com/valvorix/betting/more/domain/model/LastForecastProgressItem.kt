/*
 * Loading placeholder for the last-forecasts list: an item that also implements Progress and
 * returns its own id.
 */
package com.valvorix.betting.more.domain.model

import com.valvorix.betting.adapter.item.Progress
import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem
import com.valvorix.betting.utils.UtilsFunctions

class LastForecastProgressItem(
    private val id: String = UtilsFunctions.getRandomId()
) : DisplayableNotUpdatableItem(), Progress {
    override fun getItemId(): String = id
}
