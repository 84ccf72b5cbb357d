/*
 * Helpers to keep matches that have odds or had bets, or to find the first match with a given
 * sportsId.
 */
package com.valvorix.betting.match.domain.model

fun List<MatchStatModel>.findMatchesWithOdds() = filter {
    it.oddsList.isNotEmpty() || it.hadBets
}

fun List<MatchStatModel>.findMatchModelBySportsId(sportsId: String): MatchStatModel? {
    this.iterator().forEach {
        if (it.sportsId == sportsId) {
            return it
        }
    }
    return null
}
