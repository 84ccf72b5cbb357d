/*
 * Groups player fields; only teamId and player are readable from outside the class.
 */
package com.valvorix.betting.model

data class PlayerMatchModel(
    private val id: String? = null,
    private val playerId: String? = null,
    val teamId: String? = null,
    private val number: String? = null,
    private val amplua: String? = null,
    val player: PlayerModel? = null
)
