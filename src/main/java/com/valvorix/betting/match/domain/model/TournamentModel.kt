package com.valvorix.betting.match.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The tournament a match (MatchModel) is played in.
 */
@Parcelize
data class TournamentModel(
    val id: String? = null,
    val name: String? = null,
    val logo: String? = null
) : Parcelable
