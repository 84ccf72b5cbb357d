/*
 * Holds home and away scale values, either possibly null, plus a description.
 */
package com.valvorix.betting.match.domain.model

data class BestPlayersScaleModel(
    val home: Float?,
    val away: Float?,
    val description: String,
)
