/*
 * Combines the user, team, tournament and match mappers to turn search query results into domain
 * models. The full search builds one SearchExtendedModel with all four lists, while the
 * teams-and-tournaments search returns a pair of lists.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.SearchListQuery
import com.valvorix.betting.SearchTeamsAndTournamentsQuery
import com.valvorix.betting.match.data.mapper.TournamentModelDataMapper
import com.valvorix.betting.search.domain.model.SearchExtendedModel
import com.valvorix.betting.search.domain.model.SearchTeamModel
import com.valvorix.betting.search.domain.model.SearchTournamentModel

class SearchDataMapper {

    val userMapper = ProfileModelDataMapper()
    val teamMapper = TeamModelDataMapper()
    val tournamentMapper = TournamentModelDataMapper()
    private val matchMapper = MatchModelDataMapper()

    /**
     * coeffWriteType is only passed on to the match mapper for the matches list.
     */
    fun transform(entity: SearchListQuery.Data, coeffWriteType: String) = SearchExtendedModel(
        users = userMapper.transformListSearch(entity.users.list),
        teams = teamMapper.transformListSearch(entity.teams.list),
        tournaments = tournamentMapper.transformListSearch(entity.tournaments.list),
        matches = matchMapper.transformSearchList(entity.matches.list,coeffWriteType)
    )

    /**
     * A null at any level from data down to the list gives an empty list for that side, and items
     * the mappers map to null are left out by mapNotNull.
     */
    fun transform(data: SearchTeamsAndTournamentsQuery.Data?): Pair<List<SearchTeamModel>, List<SearchTournamentModel>> {
        val teams = data?.teams?.list?.mapNotNull {
            teamMapper.transformSearch(it.fragments.teamSearchFragment)
        } ?: emptyList()
        val tournaments = data?.tournaments?.list?.mapNotNull {
            tournamentMapper.transform(it.fragments.tournamentSearchFragment)
        } ?: emptyList()
        return Pair(teams, tournaments)
    }
}
