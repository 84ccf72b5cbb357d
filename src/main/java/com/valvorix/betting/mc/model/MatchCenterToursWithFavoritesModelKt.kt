/*
 * Adds a check for whether one sports group has no matches.
 */
@file:JvmName("MatchCenterToursWithFavoritesModelKt")

package com.valvorix.betting.mc.model

import com.valvorix.betting.model.findTournamentModelBySportsId

/**
 * The "favorites" id always gives false; if no tournament is found, the null result counts as
 * empty.
 */
fun MatchCenterToursWithFavoritesModel.isTournamentEmpty(sportsId: String): Boolean = if (sportsId == "favorites") {
    false
} else {
    tournaments.findTournamentModelBySportsId(sportsId)?.matches.isNullOrEmpty()
}
