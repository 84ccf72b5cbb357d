/*
 * Header item labelled by a player statistic enum value.
 */
package com.valvorix.betting.match.domain.model

import com.valvorix.betting.enums.PlayerStatisticEnum

class BestPlayersHeaderModel(
    val title: PlayerStatisticEnum,
)
