/*
 * Carries one page of forecasts with bookmaker ratings, popular odds, available sports and whether
 * more pages follow; ratings and odds default to empty lists.
 */
package com.valvorix.betting.forecasts.domain.model

import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportModel
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.bookies.BookmakerModel
import java.util.Collections

/**
 * This is not a data class, so two instances are equal only when they are the same object.
 */
class ForecastsResponseDataModel(
    val booksRatings: List<BookmakerModel> = emptyList(),
    val forecasts: List<ForecastModel>,
    val popularOdds: List<PopularOddsModelNew> = Collections.emptyList(),
    val hasMoreForecasts: Boolean,
    val kindOfSports: List<KindOfSportModel>
)
