/*
 * Callbacks for a forecast detail screen: the forecast itself, its paged and sortable comments,
 * bet placement results inherited from BasePlaceBetView, ads, and complaint outcomes.
 */
package com.valvorix.betting.view

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.model.CommentModel
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.PlacedBetStateModel

interface ForecastActivityView : BasePlaceBetView {

    fun showSortDialog(show: Boolean)

    fun onEmptyCommentsList()

    /**
     * The empty state has its own callback.
     */
    fun onCommentsList(models: List<CommentModel>)

    fun errorLoadMore()

    fun errorLoadForecastData()

    fun onForecast(model: ForecastModel)

    fun onCommentAdded(model: CommentModel, scrollToTop: Boolean, scrollToBottom: Boolean, isReply: Boolean)

    fun onCommentAddError()

    fun showVerification()

    fun showAuth(initiator: AnalyticsAuthInitiator)

    /**
     * These are declared here without bodies because this interface does not extend ProgressView,
     * so every implementer must supply both.
     */
    fun showProgress()

    fun hideProgress()

    fun onComplaint()

    fun onComplaintConnectionError()

    fun onPlacedBet(model: PlacedBetStateModel)

    fun onAd(ad: AdsModel)

    fun showBetDialogClosedAd(ad: AdsModel)

    fun scrollToComments()

    fun sendScrolledToCommentsAnalytics()

    fun setSendMessageProgress(isVisible: Boolean)
}
