/*
 * Forwards an ad and its link to ForecastActivity.openSponsorLink, while ForecastShowSponsorLink
 * takes the same pair but calls showSponsorLink.
 */
package com.valvorix.betting.activity

import com.valvorix.betting.ads.domain.model.AdsModel

internal class ForecastOpenSponsorLink(private val activity: ForecastActivity) : (AdsModel, String) -> Unit {
    override fun invoke(ads: AdsModel, link: String) { activity.openSponsorLink(ads, link) }
}
