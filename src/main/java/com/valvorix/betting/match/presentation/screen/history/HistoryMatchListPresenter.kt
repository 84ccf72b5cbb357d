/*
 * Loads past matches between two teams for the history screen, taking query options as a plain
 * string map.
 */
package com.valvorix.betting.match.presentation.screen.history

import com.valvorix.betting.presenter.impl.AbstractPresenter

interface HistoryMatchListPresenter : AbstractPresenter {
    fun getHistoryMatchList(homeId: String, awayId: String, options: Map<String, String>)
}
