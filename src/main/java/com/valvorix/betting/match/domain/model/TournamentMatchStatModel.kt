package com.valvorix.betting.match.domain.model

/**
 * The tournament heading a group of matches in the match center.
 */
data class TournamentMatchStatModel(
    val id: String,
    val name: String,
    val logo: String?,
    var isFavorite: Boolean,
    val sportsId: Int?
)
