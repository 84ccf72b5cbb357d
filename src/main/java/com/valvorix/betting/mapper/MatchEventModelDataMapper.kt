/*
 * Converts match event entities into MatchEventModel objects, resolving player references against
 * the players carried in an IncludeResponse. The public list overload keeps only non-null results
 * and returns an empty list when the input list is null. The private overload does the lookups for
 * one event.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.net.response.IncludeResponse
import com.valvorix.betting.match.data.model.MatchEventEntity
import com.valvorix.betting.model.MatchEventModel
import com.valvorix.betting.model.PlayerModel

class MatchEventModelDataMapper {
    private val playerModelDataMapper = PlayerModelDataMapper()
    fun transform(list: List<MatchEventEntity>?, response: IncludeResponse?): List<MatchEventModel> {
        return list?.mapNotNull { element ->
            transform(element, response)
        } ?: emptyList()
    }

    private fun transform(entity: MatchEventEntity?, response: IncludeResponse?): MatchEventModel? {
        return entity?.run {
            // The main player is the first included player whose id equals playerId. The result is
            // null if none matches or if response is null.
            val currentPlayer = response?.player?.find { it.id == entity.playerId }
                ?.let { playerModelDataMapper.transform(it) }
            MatchEventModel(
                id,
                minute,
                type,
                subtype,
                timestamp,
                description,
                teamId,
                playerIds,
                currentPlayer,
                response?.player?.filter { it.id in entity.playerIds }
                    ?.let { playerModelDataMapper.transform(it) }
                    ?: emptyList<PlayerModel>()
            )
        }
    }
}
