/*
 * Adds bet-placement failure callbacks on top of ErrorView's inner error. Each one is one-shot, so
 * a view recreated after the event does not replay it.
 */
package com.valvorix.betting.view

import moxy.viewstate.strategy.alias.OneExecution

interface BasePlaceBetView : ErrorView {

    @OneExecution
    fun onBetPlaceConnectionError()

    @OneExecution
    fun onMatchFinishedError()

    @OneExecution
    fun onMatchStartedError()

    @OneExecution
    fun onRateChangedError(newRate: Float?)

    @OneExecution
    fun onBetLimitError()

    @OneExecution
    fun showUserBanned(reason: String)

    @OneExecution
    fun onMoneyError()
}
