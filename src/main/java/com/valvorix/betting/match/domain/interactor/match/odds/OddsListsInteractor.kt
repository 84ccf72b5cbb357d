/*
 * Declares the odds screen operations: football odds lists for a match and odds type, non-football
 * lists, a stream for a match id and source string, and a one-shot lines ordering result.
 */
package com.valvorix.betting.match.domain.interactor.match.odds

import com.valvorix.betting.match.data.model.OddsScreenModel
import com.valvorix.betting.model.MatchModel

import io.reactivex.Flowable
import io.reactivex.Single

interface OddsListsInteractor {
    fun getFootballOddsList(
        match: MatchModel,
        oddsType: String
    ): Flowable<OddsScreenModel>

    fun getNonFootballOddsList(match: MatchModel): Flowable<OddsScreenModel>
    fun subscribeOddsSource(
        matchId: String,
        source: String
    ): Flowable<OddsScreenModel>

    fun linesOrderingChange(): Single<OddsScreenModel>
}
