/*
 * Turns a failed bet placement into exactly one view callback. A BetPlaceException that carries a
 * body is sorted by its error code; any other throwable, including null, is reported as a
 * connection error.
 */
package com.valvorix.betting.presenter

import com.valvorix.betting.exceptions.BetPlaceException
import com.valvorix.betting.view.BasePlaceBetView

interface BasePlaceBetPresenter {
    fun handleBetPlaceError(e: Throwable?, view: BasePlaceBetView) {
        if (e is BetPlaceException && e.body != null) {
            e.body?.let {
                // An unrecognised code goes to onInnerError. For "rate_changed", newRate is null
                // when the body has no additional data.
                when (it.code) {
                    "not_enough_credits" -> view.onMoneyError()
                    "rate_changed" -> view.onRateChangedError(it.additional?.newRate)
                    "match_started" -> view.onMatchStartedError()
                    "match_finished" -> view.onMatchFinishedError()
                    else -> view.onInnerError()
                }
            }
        } else {
            view.onBetPlaceConnectionError()
        }
    }
}
