/*
 * Holds the best home and away players, either of which may be missing.
 */
package com.valvorix.betting.match.domain.model

import com.valvorix.betting.model.PlayerModel

class BestPlayersModel(
    val homePlayer: PlayerModel?,
    val awayPlayer: PlayerModel?,
)
