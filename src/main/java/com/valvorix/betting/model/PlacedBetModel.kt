/*
 * Groups a placed bet's amount, its match if known, and a balance.
 */
package com.valvorix.betting.model

data class PlacedBetModel(val amount: Int, val match: NewMatchModel?, val balance: Float)
