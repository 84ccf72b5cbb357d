/*
 * Forwards an ad and its link to ForecastActivity.showSponsorLink, while ForecastOpenSponsorLink
 * sends the same pair to openSponsorLink.
 */
package com.valvorix.betting.activity

import com.valvorix.betting.ads.domain.model.AdsModel

internal class ForecastShowSponsorLink(private val activity: ForecastActivity) : (AdsModel, String) -> Unit {
    override fun invoke(ads: AdsModel, link: String) { activity.showSponsorLink(ads, link) }
}
