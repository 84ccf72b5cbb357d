/*
 * Receives search results as favorites models, with ConnectionErrorView's data-or-empty error
 * routing.
 */
package com.valvorix.betting.view

import com.valvorix.betting.model.FavoritesModel

interface SearchView : ConnectionErrorView, ErrorView {
    fun onSearch(results: List<FavoritesModel>)
}
