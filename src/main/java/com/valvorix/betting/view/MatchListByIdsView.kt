/*
 * Callback contract for matches fetched by ids, or a connection error.
 */
package com.valvorix.betting.view

import com.valvorix.betting.model.MatchModel

interface MatchListByIdsView : ErrorView {
    fun onMatchListByIds(matches: List<MatchModel>)
    fun onMatchListByIdsConnectionError()
}
