/*
 * Pairs a profile with its rating figures; rank may be null, and the item id comes from the
 * profile id.
 */
package com.valvorix.betting.users_rating.domain.model

import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class UserRatingModel(
    val user: ProfileModel,
    val rank: Int?,
    val roi: Float,
    val winRate: Float,
    val betsCount: Int,
    val userInFavorites: Boolean,
    val selfProfile: Boolean
): DisplayableItem() {

    override fun getItemId(): String = user.id

}
