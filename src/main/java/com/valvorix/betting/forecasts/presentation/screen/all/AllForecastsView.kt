/*
 * Declares the commands a presenter sends to the screen that lists all forecasts, each tagged with
 * a Moxy strategy that decides whether it is replayed to a view attached later or delivered only
 * once.
 */
package com.valvorix.betting.forecasts.presentation.screen.all

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.analytics.AnalyticsFeedType
import com.valvorix.betting.forecasts.domain.model.feed.FeedType
import com.valvorix.betting.forecasts.presentation.base.BaseForecastListView
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface AllForecastsView : BaseForecastListView {
    @OneExecution
    fun onGetMoreForecastError()
    
    @OneExecution
    fun onForecastListConnectionError()
    
    @AddToEndSingle
    fun setRefreshEnabled(enabled: Boolean)
    
    @OneExecution
    fun trackAdShown(ad: AdsModel)
    
    @OneExecution
    fun setAnalyticsScreenType(analyticsFeedType: AnalyticsFeedType)
    
    @AddToEndSingle
    fun setFeedType(selectedFeedType: FeedType)
    
    /**
     * Shares its tag with the list-setting command of the base view, so the view state keeps only
     * whichever of the two was called last and replays just that one.
     */
    @StateStrategyType(tag = "set data tag", value = AddToEndSingleTagStrategy::class)
    fun newForecastsListData(forecastsData: List<DisplayableItem>)
}
