/*
 * Wraps an ads model as a displayable list item.
 */
package com.valvorix.betting.forecasts.domain.model

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class TeaserAdsModel(val adsModel: AdsModel) : DisplayableItem() {

    /**
     * Reuses the ad's own id unchanged.
     */
    override fun getItemId(): String = adsModel.getItemId()
}
