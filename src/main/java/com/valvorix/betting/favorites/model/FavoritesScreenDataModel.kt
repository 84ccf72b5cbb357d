/*
 * Favorites screen data: teams and tours are swapped by reassignment, while matches stays one
 * mutable list changed in place.
 */
package com.valvorix.betting.favorites.model

import com.valvorix.betting.match.domain.model.MatchStatModel
import com.valvorix.betting.model.NewTournamentModel
import com.valvorix.betting.model.TeamModel

data class FavoritesScreenDataModel(
    var teams: List<TeamModel> = emptyList(),
    var tours: List<NewTournamentModel> = emptyList(),
    val matches: MutableList<MatchStatModel> = mutableListOf(),
)
