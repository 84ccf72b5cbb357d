/*
 * One popular odds option; with no arguments it starts disabled, with zero rate and percent.
 */
package com.valvorix.betting.match.domain.model

class PopularOddsModel(
    val oddsId: String? = null,
    val name: String? = null,
    val percent: Int = 0,
    val betsState: Int = 0,
    val rate: Float = 0f,
    val disabled: Boolean = true,
    val fullName: String? = null
)
