/*
 * Converts team-in-match data from three sources into MatchTeamModel, NewMatchTeamModel or
 * SearchMatchTeamModel: a REST entity joined with its include list, GraphQL team-match fragments,
 * and the newer sports team and result fragments. The team details go through the injected
 * TeamModelDataMapper in every method, and this class adds the score and win flags. On the newer
 * sports path one result fragment serves both sides, and isHomeTeam picks which score and which
 * win flags belong to this team.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.MatchTeamEntity
import com.valvorix.betting.data.net.response.IncludeResponse
import com.valvorix.betting.fragment.NewSportsResultFragment
import com.valvorix.betting.fragment.NewSportsTeamFragment
import com.valvorix.betting.fragment.TeamMatchFragment
import com.valvorix.betting.fragment.TeamMatchSearchFragment
import com.valvorix.betting.model.MatchTeamModel
import com.valvorix.betting.model.NewMatchTeamModel
import com.valvorix.betting.search.domain.model.SearchMatchTeamModel
import com.valvorix.betting.type.NewSportWinType
import com.valvorix.betting.type.NewSportWinnerType

class MatchTeamModelDataMapper constructor(private val mapper: TeamModelDataMapper = TeamModelDataMapper()) {

    /**
     * The team is looked up in the include list by teamId; if the response or its teams list is
     * null, or no id matches, find gives null and that null is handed to mapper.transform.
     */
    fun transform(entity: MatchTeamEntity?, response: IncludeResponse?): MatchTeamModel? {
        return entity?.let { newEntity ->
            MatchTeamModel(
                teamId = newEntity.teamId,
                score = newEntity.score,
                penaltyWin = newEntity.penaltyWin,
                team = mapper.transform(
                    response?.teams?.find { it.id == newEntity.teamId }
                )
            )
        }
    }

    /**
     * A missing score becomes 0, and a missing penaltyWin becomes false.
     */
    fun transformSearch(
        entity: TeamMatchSearchFragment
    ) = SearchMatchTeamModel(
        team = mapper.transformNonNullSearch(entity.team.fragments.teamSearchFragment),
        score = entity.score ?: 0,
        penaltyWin = entity.penaltyWin ?: false
    )

    fun transform(
        entity: TeamMatchFragment
    ) = NewMatchTeamModel(
        team = mapper.transformNonNull(entity.team.fragments.teamFragment),
        score = entity.score ?: 0,
        penaltyWin = entity.penaltyWin ?: false
    )

    fun transformNewTeamModel(
        team: NewSportsTeamFragment?,
        result: NewSportsResultFragment?,
        isHomeTeam: Boolean
    ): NewMatchTeamModel? {
        // Returns null when the team mapper gives null for the team, so a missing team drops the
        // whole entry even if a result exists. penaltyWin is fixed to false on this path.
        return mapper.transform(team)?.let { model ->
            NewMatchTeamModel(
                team = model,
                score = transformScore(result, isHomeTeam),
                penaltyWin = false,
                nonFootballOvertimeWin = transformOverTimeWin(result?.winType, result?.winnerType, isHomeTeam),
                bulletWin = transformBulletWin(result?.winType, result?.winnerType, isHomeTeam)
            )
        }
    }

    fun transformTeamModel(
        team: NewSportsTeamFragment?,
        result: NewSportsResultFragment?,
        isHomeTeam: Boolean
    ): MatchTeamModel? {
        // Builds the same values as transformNewTeamModel but as a MatchTeamModel, whose
        // penaltyWin is set to the number 0 here.
        return mapper.transform(team)?.let { model ->
            MatchTeamModel(
                score = transformScore(result, isHomeTeam),
                penaltyWin = 0,
                team = model,
                nonFootballOvertimeWin = transformOverTimeWin(result?.winType, result?.winnerType, isHomeTeam),
                bulletWin = transformBulletWin(result?.winType, result?.winnerType, isHomeTeam)
            )
        }
    }

    private fun transformScore(
        result: NewSportsResultFragment?,
        isHomeTeam: Boolean
    ) = result?.let {
        // A null result gives score 0; e.g. homeScore 3 and awayScore 1 with isHomeTeam false give
        // 1.
        if (isHomeTeam) {
            result.homeScore
        } else {
            result.awayScore
        }
    } ?: 0

    /**
     * This method and transformOverTimeWin only forward to TeamModelDataMapper, where the rule for
     * matching the winner to this side lives.
     */
    fun transformBulletWin(
        winType: NewSportWinType?,
        winnerType: NewSportWinnerType?,
        isHomeTeam: Boolean
    ) = mapper.transformBulletWin(winType, winnerType, isHomeTeam)

    fun transformOverTimeWin(
        winType: NewSportWinType?,
        winnerType: NewSportWinnerType?,
        isHomeTeam: Boolean
    ) = mapper.transformOverTimeWin(winType, winnerType, isHomeTeam)
}
