/*
 * Abstract listener for opening a profile from a possibly null FavoritesModel, and for setting
 * follow on or off by id.
 */
package com.valvorix.betting.adapter.callback

import com.valvorix.betting.model.FavoritesModel

abstract class FollowersCallback {
    abstract fun onOpenProfile(model: FavoritesModel?)
    abstract fun onFollow(id: String, follow: Boolean)
}
