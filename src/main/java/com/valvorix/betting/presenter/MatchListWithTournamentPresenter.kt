package com.valvorix.betting.presenter

import java.util.HashMap

interface MatchListWithTournamentPresenter {
    /**
     * isNewPage defaults to false when callers omit it.
     */
    fun getMatchListWithOdds(id: String, offset: Int, options: HashMap<String, String>, isNewPage: Boolean = false)
}
