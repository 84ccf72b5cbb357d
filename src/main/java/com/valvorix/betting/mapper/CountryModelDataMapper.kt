package com.valvorix.betting.mapper

import com.valvorix.betting.fragment.TournamentSearchFragment
import com.valvorix.betting.model.NewCountryModel

class CountryModelDataMapper {

    private fun transformSearch(country: TournamentSearchFragment.Country): NewCountryModel =
        NewCountryModel(id = country.id, name = country.name)

    /**
     * Keeps only id and name for each country; an empty list gives an empty list.
     */
    fun transformListSearch(list: List<TournamentSearchFragment.Country>): List<NewCountryModel> =
        list.map { transformSearch(it) }
}
