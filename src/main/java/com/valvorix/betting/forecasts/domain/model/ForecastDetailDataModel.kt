/*
 * Bundles one forecast with a page of its comments, the comments ad and whether another comment
 * page exists.
 */
package com.valvorix.betting.forecasts.domain.model

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.model.CommentModel
import com.valvorix.betting.model.ForecastModel

data class ForecastDetailDataModel(
    val forecastModel: ForecastModel,
    val comments: List<CommentModel>,
    val commentsAdModel: AdsModel,
    val hasNextPage: Boolean
)
