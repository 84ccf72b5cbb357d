/*
 * Wraps an ads model as a displayable list item whose id is taken from the ad's own id.
 */
package com.valvorix.betting.match.domain.model

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

data class BandAdsModel(
    val adsModel: AdsModel,
) : DisplayableNotUpdatableItem() {
    override fun getItemId(): String =
        adsModel.getItemId()
}
