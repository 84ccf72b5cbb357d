/*
 * Builds odds models from odds entities, mapping each one's line and resolving its match from the
 * include response by match id; odds can also be built from ids alone.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.OddsEntity
import com.valvorix.betting.data.net.response.IncludeResponse
import com.valvorix.betting.model.OddsModel

class OddsModelDataMapper {

    val lineMapper by lazy { LineModelDataMapper() }
    val matchMapper by lazy { MatchModelDataMapper() }

    fun transform(entities: List<OddsEntity>?, include: IncludeResponse?): List<OddsModel>? {
        // Entries that map to null are dropped, so the result may be shorter than the input; a
        // null list gives null.
        return entities?.mapNotNull { transform(it, include) }
    }

    fun transform(entity: OddsEntity?, include: IncludeResponse?): OddsModel? {
        return entity?.let {
            with(it) {
                OddsModel(
                    id = id,
                    matchId = matchId,
                    line = lineMapper.transform(line),
                    order = order,
                    bookmakerId = bookmakerId,
                    type = type,
                    rate = rate,
                    time = time,
                    link = link,
                    name = name,
                    fullName = fullName,
                    match = if (matchId != null) {
                        // Only the first included match with an equal id is used; with no include
                        // or no hit, null goes to the match mapper.
                        val matchEntity = include?.matches?.firstOrNull { itIncl ->
                            itIncl.id == matchId
                        }
                        matchMapper.transform(
                            entity = matchEntity,
                            include = include
                        )
                    } else null
                )
            }
        }
    }

    /**
     * Ids with no matching odds entry, or all ids when include is null, are left out, because
     * transform returns null for a null entity.
     */
    fun fromIds(entityIds: List<String>?, include: IncludeResponse?): List<OddsModel>? {
        return entityIds?.mapNotNull { id ->
            transform(include?.odds?.firstOrNull { it.id == id }, include)
        }
    }
}
