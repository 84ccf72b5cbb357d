/*
 * Builds TeamModel and SearchTeamModel values from generated query results, query fragments and
 * stored team entities, and works out penalty and overtime win flags for non-football competitors.
 * The list methods pass each element through a nullable single-item converter and drop null
 * results with mapNotNull. The class holds no state.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.FavoritesListQuery
import com.valvorix.betting.FavoritesScreenDataQuery
import com.valvorix.betting.SearchListQuery
import com.valvorix.betting.SearchTeamQuery
import com.valvorix.betting.data.entity.TeamEntity
import com.valvorix.betting.fragment.NewSportsTeamFragment
import com.valvorix.betting.fragment.TeamFragment
import com.valvorix.betting.fragment.TeamSearchFragment
import com.valvorix.betting.model.TeamModel
import com.valvorix.betting.search.domain.model.SearchTeamModel
import com.valvorix.betting.type.NewSportWinType
import com.valvorix.betting.type.NewSportWinnerType
import com.valvorix.betting.utils.multiLet

class TeamModelDataMapper {

    /**
     * A null input list gives an empty list rather than null, and entries whose team fragment is
     * null are skipped.
     */
    fun transformSearchListNullable(teamSearch: List<SearchTeamQuery.List>?): List<SearchTeamModel> {
        return teamSearch?.mapNotNull {
            transformSearch(it.fragments.teamSearchFragment)
        }.orEmpty()
    }

    fun transformListSearch(list: List<SearchListQuery.List1>): List<SearchTeamModel> {
        return list.mapNotNull {
            transformSearch(it.fragments.teamSearchFragment)
        }
    }

    fun transformSearch(teamSearch: TeamSearchFragment?): SearchTeamModel? {
        return teamSearch?.let {
            SearchTeamModel(
                it.id,
                it.name,
                it.logo,
                it.viewerHasInFavorites
            )
        }
    }

    fun transformNonNullSearch(entity: TeamSearchFragment): SearchTeamModel {
        return SearchTeamModel(
            id = entity.id,
            name = entity.name,
            logo = entity.logo,
            isItemFavorite = entity.viewerHasInFavorites
        )
    }

    fun transformNullable(team: TeamFragment?): TeamModel? {
        return team?.let { TeamModel(it.id, it.name, it.logo) }
    }

    fun transformNonNull(entity: TeamFragment): TeamModel {
        return TeamModel(
            id = entity.id,
            name = entity.name,
            logo = entity.logo
        )
    }

    fun transformFavoritesList(list: FavoritesScreenDataQuery.Teams): List<TeamModel> {
        return list.list.mapNotNull { transformNullable(it.fragments.teamFragment) }
    }

    fun transformFavoritesList(list: FavoritesListQuery.Teams): List<TeamModel> {
        return list.list.mapNotNull { transformNullable(it.fragments.teamFragment) }
    }

    /**
     * A missing id or name becomes an empty string so the model always has both; a null logo
     * passes through unchanged.
     */
    fun transform(team: TeamEntity?): TeamModel? {
        return team?.let {
            TeamModel(id = it.id ?: "", name = it.name ?: "", logo = it.logo)
        }
    }

    /**
     * This fragment provides only a name, so the model gets an empty id and no logo.
     */
    fun transform(competitorM: NewSportsTeamFragment?): TeamModel? {
        return competitorM?.let {
            TeamModel(
                id = "",
                name = it.name,
                logo = null
            )
        }
    }

    fun transformBulletWin(
        winType: NewSportWinType?,
        winnerType: NewSportWinnerType?,
        isHomeTeam: Boolean
    ): Boolean {
        // When the call yields null, for instance because either type is missing, the result falls
        // back to false. For example, PENALTY with winner AWAY and isHomeTeam false gives true.
        return multiLet(winType, winnerType) { win, winner ->
            win == NewSportWinType.PENALTY && transformWinner(winner, isHomeTeam)
        } ?: false
    }

    fun transformOverTimeWin(
        winType: NewSportWinType?,
        winnerType: NewSportWinnerType?,
        isHomeTeam: Boolean
    ): Boolean {
        // Same check as the penalty flag but for OVERTIME, so a penalty win never sets this flag.
        return multiLet(winType, winnerType) { win, winner ->
            win == NewSportWinType.OVERTIME && transformWinner(winner, isHomeTeam)
        } ?: false
    }

    /**
     * True only when the winning side matches this team's side; any other winner value gives false
     * for both teams.
     */
    private fun transformWinner(winner: NewSportWinnerType, isHomeTeam: Boolean): Boolean {
        return (winner == NewSportWinnerType.HOME && isHomeTeam) ||
                (winner == NewSportWinnerType.AWAY && !isHomeTeam)
    }
}
