/*
 * Pairs a home and an away PlayerModel, either of which may be null.
 */
package com.valvorix.betting.model

class BestPlayersModel(val homePlayer: PlayerModel?, val awayPlayer: PlayerModel?)
