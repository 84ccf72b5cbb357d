/*
 * Extends BasePlaceBetView with one callback that receives the placed bet.
 */
package com.valvorix.betting.view

import com.valvorix.betting.model.PlacedBetModel

interface BetView : BasePlaceBetView {
    fun onPlacedBet(bet: PlacedBetModel)
}
