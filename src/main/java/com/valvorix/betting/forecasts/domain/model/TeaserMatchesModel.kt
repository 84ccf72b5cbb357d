/*
 * Groups teaser match items with an optional header into one displayable block.
 */
package com.valvorix.betting.forecasts.domain.model

import com.valvorix.betting.forecasts.domain.model.item.TeaserMatchesHeaderItem
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.UtilsFunctions
import java.util.Collections

/**
 * The id default is computed again for each construction that omits it.
 */
data class TeaserMatchesModel(
    val id: String = UtilsFunctions.getRandomId(),
    val teaserMatches: List<TeaserMatchModel> = Collections.emptyList(),
    val teaserHeader: TeaserMatchesHeaderItem? = null,
) : DisplayableItem() {
    override fun getItemId(): String = id

    companion object {
        /**
         * Builds an instance with no matches, no header and a newly computed default id.
         */
        fun createEmpty() = TeaserMatchesModel()
    }
}
