/*
 * Declares bet placement that returns a combined state model. It also declares an optional bet ad
 * that may complete empty, and a lookup of the coefficient write type.
 */
package com.valvorix.betting.interactor

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.model.PlacedBetStateModel
import io.reactivex.Maybe
import io.reactivex.Single

interface PlaceBetInteractor {

    /**
     * forNonFootball defaults to false, so callers who omit it take the football path.
     */
    fun placeBet(
        oddsId: String,
        quantity: Int,
        amount: Float,
        coeffType: String?,
        source: String?,
        forNonFootball: Boolean = false,
    ): Single<PlacedBetStateModel>

    fun loadBetAdIfNeed(): Maybe<AdsModel>

    fun getCoeffWriteType(): Single<String>
}
