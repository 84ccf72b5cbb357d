/*
 * Holds one match event with its minute, type, timestamp, team and players; every field has a
 * default, so any argument can be omitted.
 */
package com.valvorix.betting.model

data class MatchEventModel(
        val id: String? = null,
        val minute: String? = null,
        val type: String? = null,
        val subtype: String? = null,
        val timestamp: Long = 0,
        val description: String? = null,
        val teamId: String? = null,
        val playerIds: List<String> = emptyList(),

        val player: PlayerModel? = null,
        val players: List<PlayerModel> = emptyList()
) {
    companion object
}
