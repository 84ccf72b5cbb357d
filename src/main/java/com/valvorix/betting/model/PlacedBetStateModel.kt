/*
 * Bundles a placed bet with ad data and flags for ads, favorites, rating prompt and non-football
 * matches.
 */
package com.valvorix.betting.model

import com.valvorix.betting.ads.domain.model.AdsModel

data class PlacedBetStateModel (
    val placedBetModel: PlacedBetModel,
    val adsModel: AdsModel,
    val isShowAds: Boolean,
    val isMatchInFavorites: Boolean,
    val needShowRateApp: Boolean,
    val nonFootball: Boolean
)
