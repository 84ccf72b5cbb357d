/*
 * Pairs an odds type with a whole-number percentage.
 */
package com.valvorix.betting.match.domain.model

data class BetLineStatModel(
    val oddsType: String,
    val percent: Int,
)
