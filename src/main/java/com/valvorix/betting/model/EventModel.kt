/*
 * Records one match event that names players by id or as PlayerMatchModel, singly or in lists.
 */
package com.valvorix.betting.model

data class EventModel(
    val id: String? = null,
    val minute: Byte = 0,
    val type: String? = null,
    val playerMatchId: String? = null,
    val playerMatchIds: List<String>? = null,
    val timestamp: Long = 0L,
    val desc: String? = null,
    val playerMatch: PlayerMatchModel? = null,
    val playersMatch: List<PlayerMatchModel>? = null,
    var isHome: Boolean = false,
)
