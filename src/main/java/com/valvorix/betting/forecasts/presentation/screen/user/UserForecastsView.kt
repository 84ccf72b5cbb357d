/*
 * Declares the screen's view calls that Moxy records. @OneExecution calls reach views once, and
 * @AddToEndSingle keeps only the latest refresh state for views that attach later.
 */
package com.valvorix.betting.forecasts.presentation.screen.user

import com.valvorix.betting.analytics.AnalyticsFeedType
import com.valvorix.betting.forecasts.presentation.base.BaseForecastListView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface UserForecastsView : BaseForecastListView {

    @OneExecution
    fun onForecastListConnectionError()

    @AddToEndSingle
    fun setRefreshEnabled(enabled: Boolean)

    @OneExecution
    fun onLoadMoreError()

    @OneExecution
    fun setAnalyticsScreenType(analyticsFeedType: AnalyticsFeedType?)
}
