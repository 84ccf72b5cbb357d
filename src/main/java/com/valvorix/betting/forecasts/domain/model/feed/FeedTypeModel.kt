/*
 * Pairs a feed type with a selected flag, using the enum constant's name as its item id.
 */
package com.valvorix.betting.forecasts.domain.model.feed

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class FeedTypeModel(
    val feedType: FeedType,
    val selected: Boolean,
) : DisplayableItem() {

    override fun getItemId(): String {
        return feedType.name
    }
}
