/*
 * Declares placing a bet from an outcome code and a stake. There is a football form keyed by match
 * id and a non-football form keyed by event id, and in both the currency and bookmaker id may be
 * null.
 */
package com.valvorix.betting.repository

import com.valvorix.betting.model.PlacedBetModel
import io.reactivex.Single

interface BetRepository {

    /**
     * Place football bet
     */
    fun placeBet(matchId: String, outcome: Int, stake: Float, currency: String?, bookmakerId: String?): Single<PlacedBetModel>

    /**
     * Place non football bet
     */
    fun placeNonFootballBet(eventId: String, outcome: Int, stake: Float, currency: String?, bookmakerId: String?): Single<PlacedBetModel>

}
