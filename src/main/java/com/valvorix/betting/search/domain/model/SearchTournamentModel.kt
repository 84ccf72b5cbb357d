/*
 * Holds a tournament found by search with its countries, nullable logo and mutable favorite flag,
 * passing its id to SearchItem.
 */
package com.valvorix.betting.search.domain.model

import com.valvorix.betting.model.NewCountryModel
import com.valvorix.betting.search.domain.model.item.SearchItem

data class SearchTournamentModel(
    val id: String,
    val name: String,
    private val countries: List<NewCountryModel>,
    val logo: String?,
    var isItemFavorite: Boolean
) : SearchItem(id)
