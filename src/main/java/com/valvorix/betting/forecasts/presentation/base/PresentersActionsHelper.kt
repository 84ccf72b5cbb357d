/*
 * Defines the presenter-side actions that forecast list presenters delegate: mapping bet results
 * to view calls, reporting app review outcomes, gating complaints, and tracking which forecasts
 * and game widgets were shown.
 */
package com.valvorix.betting.forecasts.presentation.base

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.forecasts.domain.model.BaseForecastsDataModel
import com.valvorix.betting.model.ForecastModel
import kotlinx.coroutines.CoroutineScope

interface PresentersActionsHelper {

    fun handleBetPlaceResult(forecastsDataModel: BaseForecastsDataModel, view: BaseForecastListView?): Unit

    fun showBetDialogClosedAd(adsModel: AdsModel, view: BaseForecastListView?)

    fun reviewCompleted()

    fun reviewError(error: Throwable)

    fun checkComplaintEnable(model: ForecastModel, view: BaseForecastListView?)

    fun clearShownTrackers()

    fun gameWidgetShown(gameId: Int, view: BaseForecastListView?)

    /**
     * Coroutine-based methods take the caller's scope, so their work stops when that scope is
     * cancelled, not when dispose is called.
     */
    fun subscribeToForecastShownEvents(view: BaseForecastListView?, scope: CoroutineScope)

    fun checkNotTrackedForecastsId(view: BaseForecastListView?)

    fun forecastShown(forecastId: String, scope: CoroutineScope)

    fun dispose()
}
