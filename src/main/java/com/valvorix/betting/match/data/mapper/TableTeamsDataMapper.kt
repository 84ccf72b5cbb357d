/*
 * Maps league table rows from TableTeamStatisticEntity to TableTeamModel. Each row's standings
 * numbers are copied as they are, and the team name is filled in from the included team list. The
 * list overload returns null for a null list and skips any row for which the single-item mapper
 * returns null.
 */
package com.valvorix.betting.match.data.mapper

import com.valvorix.betting.data.net.response.IncludeResponse
import com.valvorix.betting.match.data.model.TableTeamStatisticEntity
import com.valvorix.betting.match.domain.model.TableTeamModel

class TableTeamsDataMapper {

    fun transform(
        data: List<TableTeamStatisticEntity>?,
        includeData: IncludeResponse?
    ): List<TableTeamModel>? {
        data ?: return null

        val list = arrayListOf<TableTeamModel>()

        data.forEach {
            val item = transform(it, includeData) ?: return@forEach
            list.add(item)
        }

        return list
    }

    /**
     * teamName stays null when includeData or its teams list is null, or when no team's id equals
     * data.teamId. The first matching team wins.
     */
    fun transform(data: TableTeamStatisticEntity?, includeData: IncludeResponse?) =
        when (data) {
            null -> null
            else -> TableTeamModel(
                teamId = data.teamId,
                place = data.place,
                played = data.played,
                wins = data.wins,
                draws = data.draws,
                defeats = data.defeats,
                goals = data.goals,
                conceded = data.conceded,
                points = data.points,
                teamName = includeData?.teams?.firstOrNull { it.id == data.teamId }?.name
            )
        }
}
