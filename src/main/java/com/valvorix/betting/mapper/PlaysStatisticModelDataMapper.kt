/*
 * Copies the total, home win, away win and draw counts of a plays statistics entity into a model,
 * returning null for a null entity.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.PlaysStatisticEntity
import com.valvorix.betting.model.PlaysStatisticModel

class PlaysStatisticModelDataMapper {

    fun transform(entity: PlaysStatisticEntity?): PlaysStatisticModel? {
        return entity?.let {
            PlaysStatisticModel(
                total = it.total,
                homeTeamWins = it.homeTeamWins,
                awayTeamWins = it.awayTeamWins,
                draws = it.draws
            )
        }
    }
}
