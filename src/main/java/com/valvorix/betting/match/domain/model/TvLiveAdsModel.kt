package com.valvorix.betting.match.domain.model

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

/**
 * The "watch live on TV" ad row shown at the top of a match's odds and statistics.
 */
data class TvLiveAdsModel(
    val adsModel: AdsModel,
) : DisplayableNotUpdatableItem() {

    override fun getItemId(): String = adsModel.getItemId()
}
