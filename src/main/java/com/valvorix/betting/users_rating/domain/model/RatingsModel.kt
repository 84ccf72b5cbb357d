/*
 * Gathers the state of a ratings screen: the user's own rating, ranked items, error, loading flag
 * and ads; a default instance has none of these.
 */
package com.valvorix.betting.users_rating.domain.model

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class RatingsModel(
    val userRating: UserRatingModel? = null,
    val rankings: List<DisplayableItem> = emptyList(),
    val error: Throwable? = null,
    val loading: Boolean = false,
    private val emptyData: Boolean = true,
    val adsModel: AdsModel? = null,
    val hasMoneyPaidTeam: Boolean = false
)
