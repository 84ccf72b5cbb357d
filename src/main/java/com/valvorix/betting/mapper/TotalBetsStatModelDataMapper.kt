/*
 * Copies the average rate, average amount, max win and max loss from a bet statistics entity and
 * attaches the caller's coeffWriteType; a null entity yields null.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.TotalBetsStatEntity
import com.valvorix.betting.model.TotalBetsStatModel

class TotalBetsStatModelDataMapper {

    fun transform(totalBetsStatEntity: TotalBetsStatEntity?, coeffWriteType: String): TotalBetsStatModel? {
        return totalBetsStatEntity?.let {
            TotalBetsStatModel(
                avgRate = it.avgRate,
                avgAmount = it.avgAmount,
                maxWin = it.maxWin,
                maxLose = it.maxLose,
                coeffWriteType = coeffWriteType
            )
        }
    }
}
