/*
 * Screen state pairing the displayed items with an optional error, null by default.
 */
package com.valvorix.betting.favorites.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class FavoritesStateModel(
    val currentScreenItems: List<DisplayableItem>,
    val error: Throwable? = null
)
