/*
 * Declares fetching a tournament's table statistic by tournament id, with extra request parameters
 * passed as a string map.
 */
package com.valvorix.betting.repository

import com.valvorix.betting.match.domain.model.TournamentTableModel
import io.reactivex.Single

interface TournamentTableRepository {

    /**
     * Get tournament table statistic
     */
    fun getTournamentTableStatistic(tournamentId: String, params: Map<String, String>): Single<TournamentTableModel>
}
