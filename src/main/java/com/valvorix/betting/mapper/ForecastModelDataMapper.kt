/*
 * Builds ForecastModel objects from ForecastEntity data and resolves the user from include.users
 * and the odds from include.odds by id.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.ForecastEntity
import com.valvorix.betting.data.net.response.IncludeResponse
import com.valvorix.betting.model.ForecastModel

class ForecastModelDataMapper {

    /**
     * This is lazy, so the mapper is created only when a forecast with a userId is first
     * transformed; oddsMapper works the same way for oddsId.
     */
    val userMapper by lazy {
        ProfileModelDataMapper()
    }

    val oddsMapper by lazy {
        OddsModelDataMapper()
    }

    fun transform(sources: List<ForecastEntity>?, include: IncludeResponse?): List<ForecastModel>? {
        return sources?.mapNotNull { transform(it, include) }
    }

    /**
     * A null userId or oddsId gives null without calling its mapper. Otherwise the first matching
     * entry is passed on, or null when include or a match is absent.
     */
    fun transform(source: ForecastEntity?, include: IncludeResponse?): ForecastModel? {
        return if (source != null) {
            ForecastModel(source.id,
                    source.userId,
                    source.oddsId,
                    source.amount,
                    source.rate,
                    source.comment,
                    source.date,
                    source.state,
                    if (source.userId != null) userMapper.transform(include?.users?.firstOrNull { it.id == source.userId }) else null,
                    if (source.oddsId != null) oddsMapper.transform(include?.odds?.firstOrNull { it.id == source.oddsId }, include) else null,
                    source.amountWin)
        } else null
    }

}
