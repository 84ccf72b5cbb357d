/*
 * Makes NewCountryModel values that hold only an id and a name, taken either from tournament
 * search fragments or from a REST country entity.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.CountryEntity
import com.valvorix.betting.fragment.TournamentSearchFragment
import com.valvorix.betting.model.NewCountryModel

class CountryModelDataMapper {

    private fun transformSearch(country: TournamentSearchFragment.Country): NewCountryModel =
        NewCountryModel(id = country.id, name = country.name)

    /**
     * Keeps the input order, and an empty list gives an empty list.
     */
    fun transformListSearch(list: List<TournamentSearchFragment.Country>): List<NewCountryModel> =
        list.map { transformSearch(it) }

    /**
     * The old REST tournament's flag; a null entity gives null.
     */
    fun transform(entity: CountryEntity?): NewCountryModel? =
        entity?.let { NewCountryModel(id = it.id, name = it.name) }
}
