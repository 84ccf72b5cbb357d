/*
 * Groups several feed type entries into one list item, identified by the caller-supplied id.
 */
package com.valvorix.betting.forecasts.domain.model.feed

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class FeedTypesModel(
    val id: String,
    val feedTypes: List<FeedTypeModel>,
) : DisplayableItem() {

    override fun getItemId(): String {
        return id
    }
}
