/*
 * Assembles a user statistics model by running the entity's bets count, total bet stats and top
 * lines through their own mappers. Each sub-mapper is created lazily on first use and then reused
 * by later transform calls on the same instance.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.UserStatisticEntity
import com.valvorix.betting.model.UserStatisticModel

class UserStatisticModelDataMapper {
    private val betsCountMapper: BetsCountModelDataMapper by lazy { BetsCountModelDataMapper() }
    private val totalBetsMapper: TotalBetsStatModelDataMapper by lazy { TotalBetsStatModelDataMapper() }
    private val userTopLinesMapper: UserTopLinesModelDataMapper by lazy { UserTopLinesModelDataMapper() }

    fun transform(entity: UserStatisticEntity, coeffWriteType: String): UserStatisticModel {
        // A missing bets count or total stats section stays null in the model; the top lines list
        // is always mapped.
        val betsCount = entity.betsCount?.let { betsCountMapper.transform(it) }
        val totalStat = entity.totalBetsStat?.let {
            totalBetsMapper.transform(
                totalBetsStatEntity = it,
                coeffWriteType = coeffWriteType
            )
        }
        val userTopLines = userTopLinesMapper.transform(entity.userTopLines)

        return UserStatisticModel(
            betsCount = betsCount,
            totalBetsStat = totalStat,
            userTopLines = userTopLines
        )
    }
}
