/*
 * Declares teaser match loading for one page. It pairs the matches model with an ads model, so
 * callers always receive both values together.
 */
package com.valvorix.betting.match.domain.interactor.match.teaser

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.forecasts.domain.model.TeaserMatchesModel
import io.reactivex.Single

interface TeaserMatchesInteractor {

    fun loadTeaserMatches(
        page: Int,
        countOfPages: Int,
        offsetHours: Int,
    ): Single<Pair<TeaserMatchesModel, AdsModel>>

}
