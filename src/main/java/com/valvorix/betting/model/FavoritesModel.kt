package com.valvorix.betting.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * All fields default to null, and nothing here requires exactly one of team, tournament, user or
 * match; id is the favourite's own id in the old REST answer.
 */
@Parcelize
data class FavoritesModel(
    val team: TeamModel? = null,
    val tournament: NewTournamentModel? = null,
    val user: ProfileModel? = null,
    val match: NewMatchModel? = null,
    val id: String? = null
) : Parcelable {

    /**
     * The ids of what is in favorites, as the old search screens read them.
     */
    val teamId: String? get() = team?.id
    val userId: String? get() = user?.id
    val tournamentId: String? get() = tournament?.id

    /**
     * Whether the item is in the person's favorites now; the old search screens set it and their
     * list draws the add or remove state from it. Not parcelled.
     */
    @IgnoredOnParcel
    var isFavorites: Boolean = false
}
