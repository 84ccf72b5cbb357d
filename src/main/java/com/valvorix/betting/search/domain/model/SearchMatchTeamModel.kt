/*
 * Pairs a team with its match score and penalty-win flag.
 */
package com.valvorix.betting.search.domain.model

data class SearchMatchTeamModel(
    val team: SearchTeamModel,
    val score: Int,
    val penaltyWin: Boolean
)
