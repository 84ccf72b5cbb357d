/*
 * Loading placeholder for the services section: an item that also implements Progress and returns
 * its own id.
 */
package com.valvorix.betting.more.domain.model

import com.valvorix.betting.adapter.item.Progress
import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem
import com.valvorix.betting.utils.UtilsFunctions

data class ServicesLoaderItem(
    private val id: String = UtilsFunctions.getRandomId()
) : DisplayableNotUpdatableItem(), Progress {
    override fun getItemId(): String = id
}
