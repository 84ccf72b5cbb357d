/*
 * Wraps a single PlayerStatisticEnum value as an immutable title.
 */
package com.valvorix.betting.model

import com.valvorix.betting.enums.PlayerStatisticEnum

class BestPlayersHeaderModel(val title: PlayerStatisticEnum)
