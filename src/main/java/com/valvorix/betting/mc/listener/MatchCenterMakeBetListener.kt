/*
 * Callback that places a bet on chosen odds, flagging whether it came from match details.
 */
package com.valvorix.betting.mc.listener

import com.valvorix.betting.model.NewOddsModel

interface MatchCenterMakeBetListener {
    fun makeBet(selectedOdds: NewOddsModel, fromMatchDetails: Boolean)
}
