/*
 * Receives favorites; connection errors use ConnectionErrorView's choice between data and empty
 * screens.
 */
package com.valvorix.betting.view

import com.valvorix.betting.model.FavoritesModel

interface FavoritesListView : ConnectionErrorView, ErrorView {
    fun onFavoritesList(favorites: List<FavoritesModel>)
}
