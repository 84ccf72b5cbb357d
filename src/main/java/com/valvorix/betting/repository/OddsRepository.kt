package com.valvorix.betting.repository

import com.valvorix.betting.model.LineModel
import com.valvorix.betting.model.OddsModel
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Odds; the list calls pair odds with their lines, while subscribeOdds streams lists as a
 * Flowable.
 */
interface OddsRepository {

    /**
     * Get football odds
     */
    fun getFootballOddsList(eventId: String, params: Map<String, String>): Single<Pair<List<OddsModel>, List<LineModel>>>

    /**
     * Get non football odds
     */
    fun getNonFootballOddsList(eventId: String): Single<Pair<List<OddsModel>, List<LineModel>>>

    /**
     * Subscribe to odds list
     */
    fun subscribeOdds(matchId: String): Flowable<List<OddsModel>>

    /**
     * Get odds filters
     */
    fun getFilterLineModels(): Single<List<LineModel>>
}
