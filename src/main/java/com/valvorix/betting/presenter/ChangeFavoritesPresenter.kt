/*
 * Declares the contract for adding and removing a user favorite, identified by id and type,
 * optionally tied to a view.
 */
package com.valvorix.betting.presenter

import android.view.View
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.presenter.impl.AbstractPresenter

interface ChangeFavoritesPresenter : AbstractPresenter {

    fun addFavorites(id: String, type: UserFavoriteType, view: View?)
    fun removeFavorites(id: String, type: UserFavoriteType, view: View?)
}
