/*
 * Groups the total, home, away and last-matches standings tables; any of them may be null.
 */
package com.valvorix.betting.match.domain.model

class TableStandingsModel(
    val totalTable: List<TableTeamModel>?,
    val homeTable: List<TableTeamModel>?,
    val awayTable: List<TableTeamModel>?,
    val lastMatchesTable: List<TableTeamModel>?
)
