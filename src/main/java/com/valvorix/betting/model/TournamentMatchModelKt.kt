/*
 * Looks up the first tournament whose parentSportsId matches, then the first match inside it by
 * sportsId; each lookup returns null when nothing matches.
 */
@file:JvmName("TournamentMatchModelKt")

package com.valvorix.betting.model

import com.valvorix.betting.match.domain.model.MatchStatModel

fun List<TournamentMatchModel>.findTournamentModelBySportsId(sportsId: String): TournamentMatchModel? =
    this.find { it.parentSportsId == sportsId }

fun TournamentMatchModel.findMatchModelBySportsId(sportsId: String): MatchStatModel? =
    this.matches.find { it.sportsId == sportsId }
