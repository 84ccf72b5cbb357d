/*
 * Supplies the Moxy view state for the favorites list presenter, creating a new
 * FavoritesListView$$State on each getViewState call.
 */
package com.valvorix.betting.favorites.presenter

import com.valvorix.betting.favorites.`FavoritesListView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FavoritesListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `FavoritesListView$$State`()
}
