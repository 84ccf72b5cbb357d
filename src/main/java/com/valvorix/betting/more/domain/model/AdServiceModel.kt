/*
 * Wraps an AdsModel as a list item; the private color still takes part in equals and hashCode.
 */
package com.valvorix.betting.more.domain.model

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

data class AdServiceModel(
    val adsModel: AdsModel,
    private val color: String
) : DisplayableNotUpdatableItem()
