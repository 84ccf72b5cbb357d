/*
 * Abstract listener with one hook that receives the FavoritesHolder to remove, which may be null.
 */
package com.valvorix.betting.adapter.callback

import com.valvorix.betting.holders.FavoritesHolder

abstract class RemoveCallback {
    abstract fun onRemove(holder: FavoritesHolder?)
}
