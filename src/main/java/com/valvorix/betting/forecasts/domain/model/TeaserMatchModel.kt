/*
 * Wraps one match as a displayable teaser item.
 */
package com.valvorix.betting.forecasts.domain.model

import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class TeaserMatchModel(
    val matchModel: MatchModel,
    private val adsShowing: Boolean,
) : DisplayableItem() {

    /**
     * Every match with a null id gets the same empty id.
     */
    override fun getItemId(): String = matchModel.id ?: ""
}
