/*
 * Converts tournament data from several generated query and fragment types, and from a local
 * entity, into three model types. Search results become SearchTournamentModel, with countries
 * mapped through CountryModelDataMapper and the viewer's favorite flag copied. Fragment and
 * favorites data become NewTournamentModel. Non-football match tournaments and the entity become
 * TournamentModel or NewTournamentModel with fewer fields. List methods drop entries whose
 * conversion returns null.
 */
package com.valvorix.betting.match.data.mapper

import com.valvorix.betting.FavoritesListQuery
import com.valvorix.betting.FavoritesScreenDataQuery
import com.valvorix.betting.SearchListQuery
import com.valvorix.betting.SearchTournamentQuery
import com.valvorix.betting.data.entity.TournamentEntity
import com.valvorix.betting.fragment.NewSportsMatchFragment
import com.valvorix.betting.fragment.TournamentFragment
import com.valvorix.betting.fragment.TournamentSearchFragment
import com.valvorix.betting.mapper.CountryModelDataMapper
import com.valvorix.betting.match.domain.model.TournamentModel
import com.valvorix.betting.model.NewTournamentModel
import com.valvorix.betting.search.domain.model.SearchTournamentModel

class TournamentModelDataMapper(
    private val countryMapper: CountryModelDataMapper = CountryModelDataMapper()
) {

    /**
     * A null input list gives an empty list, not null. Because of mapNotNull, items whose search
     * fragment is null are skipped.
     */
    fun transformListNullableSearch(entity: List<SearchTournamentQuery.List>?): List<SearchTournamentModel> = entity?.mapNotNull {
        transform(it.fragments.tournamentSearchFragment)
    }.orEmpty()

    fun transform(tournament: TournamentSearchFragment?): SearchTournamentModel? = tournament?.run {
        SearchTournamentModel(
            id = id,
            name = name,
            countries = countryMapper.transformListSearch(countries),
            logo = logo,
            isItemFavorite = viewerHasInFavorites
        )
    }

    /**
     * Gives the same result as mapNotNull: a null fragment makes transform return null, and let
     * then skips the add.
     */
    fun transformListSearch(entity: List<SearchListQuery.List3>): List<SearchTournamentModel> = mutableListOf<SearchTournamentModel>().apply {
        entity.forEach { dto ->
            transform(dto.fragments.tournamentSearchFragment)?.let { add(it) }
        }
    }

    /**
     * Returns null for a null fragment, so the favorites list mappers can filter with mapNotNull.
     * Only id, name and logo are copied.
     */
    fun transformNullable(tournament: TournamentFragment?): NewTournamentModel? = tournament?.let {
        NewTournamentModel(
            id = it.id,
            name = it.name,
            logo = it.logo
        )
    }

    fun transformNonNull(tournament: TournamentFragment): NewTournamentModel = tournament.let {
        NewTournamentModel(
            id = it.id,
            name = it.name,
            logo = it.logo
        )
    }

    /**
     * Non-null counterpart of transform(TournamentSearchFragment), producing the same fields
     * including countries and favorite flag.
     */
    fun transformNonNullSearch(tournament: TournamentSearchFragment): SearchTournamentModel = tournament.let {
        SearchTournamentModel(
            id = it.id,
            name = it.name,
            countries = countryMapper.transformListSearch(tournament.countries),
            logo = tournament.logo,
            isItemFavorite = tournament.viewerHasInFavorites
        )
    }

    /**
     * Copies only id and name, so logo stays at the model's default.
     */
    fun transformNonFootball(tournament: NewSportsMatchFragment.Tournament): TournamentModel = tournament.let {
        TournamentModel(
            id = it.id,
            name = it.name
        )
    }

    fun transformNonFootballNew(tournament: NewSportsMatchFragment.Tournament): NewTournamentModel = tournament.let {
        NewTournamentModel(
            id = it.id,
            name = it.name
        )
    }

    /**
     * A null entity gives null. Otherwise id, name and logo are copied directly.
     */
    fun transform(entity: TournamentEntity?): TournamentModel? = entity?.run {
        TournamentModel(
            id = id,
            name = name,
            logo = logo
        )
    }

    /**
     * The two overloads differ only in the query type they read from. Both drop entries whose
     * tournament fragment is null.
     */
    fun transformFavoritesList(favoritesList: FavoritesListQuery.Tournaments): List<NewTournamentModel> = favoritesList.list.mapNotNull { transformNullable(it.fragments.tournamentFragment) }

    fun transformFavoritesList(favoritesList: FavoritesScreenDataQuery.Tournaments): List<NewTournamentModel> = favoritesList.list.mapNotNull { transformNullable(it.fragments.tournamentFragment) }
}
