package com.valvorix.betting.event

import com.valvorix.betting.enums.UserFavoriteType

/**
 * Posted (sticky) when a favourite is added or removed elsewhere, so the search screen can update
 * the item with this id and type.
 */
class SearchChangeFavoritesEvent(val id: String, val type: UserFavoriteType)
