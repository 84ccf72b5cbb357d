/*
 * Maps tournament entities to models and turns each flag into a country through the injected
 * country mapper. fromId is a separate lookup that finds a tournament entity by id in a given
 * list.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.TournamentEntity
import com.valvorix.betting.model.TournamentModel

class TournamentModelDataMapper(
        private val countryMapper: CountryModelDataMapper = CountryModelDataMapper()
) {
    /**
     * A null list yields null, and null entries are dropped.
     */
    fun transform(entityList: List<TournamentEntity>?): List<TournamentModel>? =
            entityList?.mapNotNull { transform(it) }

    fun transform(entity: TournamentEntity?): TournamentModel? = entity?.let {
        TournamentModel(
                id = it.id,
                name = it.name,
                tagId = it.tagId,
                priority = it.priority,
                country = countryMapper.transform(it.flag),
                logo = it.logo
        )
    }

    fun fromId(id: String?, tournaments: List<TournamentEntity>?): TournamentEntity? {
        // Returns the first tournament with an equal id, or null when none matches or either
        // argument is null.
        return if (tournaments != null && id != null) tournaments.firstOrNull { id == it.id } else null
    }
}
