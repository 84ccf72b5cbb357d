/*
 * Abstract listener that reports either a click by position or a removal with its
 * FavoritesMatchHolder and position.
 */
package com.valvorix.betting.adapter.callback

import com.valvorix.betting.holders.FavoritesMatchHolder

abstract class FavoriteCallback {
    abstract fun onClick(position: Int)
    abstract fun onRemove(holder: FavoritesMatchHolder, position: Int)
}
