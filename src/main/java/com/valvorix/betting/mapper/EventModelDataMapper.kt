/*
 * Builds EventModel objects from EventEntity data and resolves player-match references against the
 * include block through PlayerMatchModelDataMapper. The single playerMatchId and each entry of
 * playerMatchIds look up the first include.playerMatch entry with an equal id.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.EventEntity
import com.valvorix.betting.data.net.response.IncludeResponse
import com.valvorix.betting.model.EventModel
import com.valvorix.betting.model.PlayerMatchModel

class EventModelDataMapper(private val mapper: PlayerMatchModelDataMapper = PlayerMatchModelDataMapper()) {

    fun transform(sources: List<EventEntity>?, include: IncludeResponse?): List<EventModel>? {
        // Null entries are dropped, so the result can be shorter than sources.
        return sources?.mapNotNull { transform(it, include) }
    }

    fun transform(source: EventEntity?, include: IncludeResponse?): EventModel? {
        return if (source != null) {
            EventModel(source.id,
                    source.minute,
                    source.type,
                    source.playerMatchId,
                    source.playerMatchIds,
                    source.timestamp,
                    source.desc,
                    mapper.transform(include?.playerMatch?.firstOrNull { it.id == source.playerMatchId }, include),
                    fromIds(source.playerMatchIds, include))
        } else null
    }

    fun fromIds(ids: List<String>?, include: IncludeResponse?): List<PlayerMatchModel>? {
        // Ids whose mapped result is null are left out, and the order follows ids.
        return ids?.mapNotNull { id ->
            mapper.transform(include?.playerMatch?.firstOrNull { it.id == id }, include)
        }
    }

}
