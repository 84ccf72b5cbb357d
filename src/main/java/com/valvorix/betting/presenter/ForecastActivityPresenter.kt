/*
 * Declares presenter operations for a forecast screen: loading, refreshing and paging its data,
 * posting comments with an optional parent, filing complaints, placing a bet, changing comment
 * order and reporting review outcome. Every member is abstract, so implementing classes supply the
 * behavior and inherit the disposable handling from AbstractPresenter.
 */
package com.valvorix.betting.presenter

import com.valvorix.betting.enums.CommentsOrder
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.presenter.impl.AbstractPresenter

interface ForecastActivityPresenter : AbstractPresenter {

    fun loadData(forecastId: String, refresh: Boolean)
    fun loadMore(forecastId: String)
    fun sendMessage(text: String, forecastId: String, parentId: String?)
    fun complaint(objectId: String,
                  objectClass: ComplaintObjectClass,
                  type: ComplaintType)

    fun placeBet(oddsId: String, amount: Int,
                 rate: Float, description: String?, parentForecast: ForecastModel?)
    fun betDialogClosedWithoutBet()

    fun showSort()
    fun commentFilterChange(forecastId: String, newFilter: CommentsOrder)
    fun commentShowed()
    fun reviewError(error: Throwable)
    fun reviewCompleted()
}
