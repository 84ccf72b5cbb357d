/*
 * Pairs a match with optional favorite flags for its home and away teams.
 */
package com.valvorix.betting.match.domain.model

import com.valvorix.betting.model.MatchModel

data class MainMatchScreenModel(
    val matchModel: MatchModel,
    val homeTeamFavorite: Boolean? = null,
    val awayTeamFavorite: Boolean? = null
)
