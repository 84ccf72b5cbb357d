/*
 * Callbacks for the outcome of adding or removing a favorite. Each carries the optional view that
 * triggered it and the favorite type.
 */
package com.valvorix.betting.view

import android.view.View
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.model.FavoritesModel

interface ChangeFavoritesView {

    fun onAddToFavorites(view: View?, favoritesType: UserFavoriteType, model: FavoritesModel)

    fun onRemoveFromFavorites(view: View?, favoritesType: UserFavoriteType, model: FavoritesModel)

    /**
     * view and activeState have defaults, so a caller may pass only the type and message by name.
     */
    fun onChangeFavoritesError(
        view: View? = null,
        favoritesType: UserFavoriteType,
        message: String,
        activeState: Boolean = true,
    )
}
