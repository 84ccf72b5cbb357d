/*
 * Holds total, win, lose, returnBets and active bet counts, all defaulting to zero.
 */
package com.valvorix.betting.model

class BetsCountModel(
    val total: Int = 0,
    val win: Int = 0,
    val lose: Int = 0,
    val returnBets: Int = 0,
    val active: Int = 0
)
