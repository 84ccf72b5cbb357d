/*
 * Declares the match statistics contract. Statistics for a match arrive as a stream of displayable
 * item lists, index reloads also arrive as a stream, and update checks give a single yes or no.
 */
package com.valvorix.betting.match.domain.interactor.match.statistics

import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import io.reactivex.Flowable
import io.reactivex.Single

interface MatchStatisticsInteractor {

    fun getMatchStatistics(
        matchId: String,
    ): Flowable<List<DisplayableItem>>

    fun reloadStatisticsIndexes(): Flowable<List<DisplayableItem>>

    fun checkStatisticsIndexUpdates(): Single<Boolean>
}
