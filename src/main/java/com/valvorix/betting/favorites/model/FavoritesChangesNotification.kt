/*
 * Event describing one favorite change, tagged with the publisher's self filter id.
 */
package com.valvorix.betting.favorites.model

import com.valvorix.betting.enums.UserFavoriteType

data class FavoritesChangesNotification(
    val objectId: String,
    val favorite: Boolean,
    val selfFilterId: String,
    val favoritesType: UserFavoriteType
)
