package com.valvorix.betting.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * All four fields default to null, and nothing here requires exactly one of them.
 */
@Parcelize
data class FavoritesModel(
    val team: TeamModel? = null,
    val tournament: NewTournamentModel? = null,
    val user: ProfileModel? = null,
    val match: NewMatchModel? = null
) : Parcelable
