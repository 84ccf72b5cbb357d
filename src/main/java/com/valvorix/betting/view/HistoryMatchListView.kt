/*
 * Delivers past matches, with separate callbacks for connection errors and inner errors.
 */
package com.valvorix.betting.view

import com.valvorix.betting.model.MatchModel

interface HistoryMatchListView : ErrorView {

    fun onHistoryMatchList(list: List<MatchModel>)

    fun onConnectionError()
}
