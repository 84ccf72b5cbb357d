/*
 * Abstract listener with four hooks for forecast rows. Profile and bet-place clicks pass a
 * nullable ForecastModel, and match clicks pass a MatchModel with its tournament id.
 */
package com.valvorix.betting.adapter.callback

import com.valvorix.betting.holders.BaseForecastHolder
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.MatchModel

abstract class ForecastCallback {
    abstract fun onProfileClick(model: ForecastModel?)
    abstract fun onBetPlaceClick(model: ForecastModel?)
    /**
     * Receives the new expand state along with the holder it applies to, which may be null.
     */
    abstract fun onExpand(expand: Boolean, holder: BaseForecastHolder?)
    abstract fun onMatchClick(model: MatchModel?, tournamentId: String)
}
