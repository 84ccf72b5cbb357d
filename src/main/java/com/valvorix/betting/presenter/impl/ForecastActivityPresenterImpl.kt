/*
 * Drives a forecast detail screen. It loads the forecast with its comments and ad, pages more
 * comments, posts comments, places bets, files complaints, re-sorts comments and records app
 * review outcomes, sending each result or mapped error to the view. Each action builds an RxJava
 * chain from an interactor, hands it to launch, and reacts in the success or error callback. Two
 * pieces of state are shared. The loading flag, set around loadData, loadMore and
 * commentFilterChange, blocks loadMore and showSort. hasMoreComments is replaced by each comment
 * result and gates paging.
 */
package com.valvorix.betting.presenter.impl

import com.valvorix.betting.ads.domain.model.AdsErrorModel
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.enums.CommentsOrder
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.exceptions.NotAuthException
import com.valvorix.betting.exceptions.UserBannedException
import com.valvorix.betting.exceptions.bets.BetLimitException
import com.valvorix.betting.exceptions.bets.MatchEndedException
import com.valvorix.betting.exceptions.bets.MatchStartedException
import com.valvorix.betting.exceptions.bets.NotEnoughCreditsException
import com.valvorix.betting.exceptions.bets.RateChangeException
import com.valvorix.betting.forecasts.domain.interactor.forecast_detail.ForecastDetailInteractor
import com.valvorix.betting.interactor.AppReviewInteractor
import com.valvorix.betting.interactor.PlaceBetInteractor
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.CommentModel
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.presenter.ForecastActivityPresenter
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.isVerificationException
import com.valvorix.betting.utils.subscribeIoObserveMain
import com.valvorix.betting.view.ForecastActivityView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * nonFootballForecast is passed to the interactors, and when true it also stops loadData from
 * handling comments or scrolling.
 */
class ForecastActivityPresenterImpl(
    private val nonFootballForecast: Boolean,
    private val forecastDetailInteractor: ForecastDetailInteractor,
    private val placeBetInteractor: PlaceBetInteractor,
    private val appReviewInteractor: AppReviewInteractor,
    private val view: ForecastActivityView
) : ForecastActivityPresenter {

    /**
     * Set only through setLoading, so the flag and the view's progress indicator change together.
     */
    private var loading = false
    override val disposables = CompositeDisposable()

    /**
     * Starts true so that loadMore may request a page before any comment result has arrived.
     */
    private var hasMoreComments: Boolean = true
    /**
     * Ensures the scrolled-to-comments analytics event is sent at most once for this presenter.
     */
    private var scrolledToComments = false

    private fun setLoading(loading: Boolean) {
        if (loading) view.showProgress() else view.hideProgress()
        this.loading = loading
    }

    override fun loadData(id: String, scrollToShowAfterLoad: Boolean) {
        launch {
            forecastDetailInteractor.loadData(id, nonFootballForecast)
                .subscribeIoObserveMain()
                .doOnSubscribe { setLoading(true) }
                .doOnTerminate { setLoading(false) }
                .subscribe({
                    // Destructures by position in the order forecast, comments, ad, hasMore, which
                    // differs from the getComments result order.
                    val (forecast, comments, ad, hasMore) = it
                    view.onForecast(forecast)
                    // For non-football forecasts, hasMoreComments stays at its previous value and
                    // no comments, ad or scroll reach the view. The scroll runs only after the
                    // comments are delivered.
                    if (!nonFootballForecast) {
                        handleCommentsResult(hasMore, ad, comments)
                        scrollToCommentsIfNeed(scrollToShowAfterLoad)
                    }
                }, {
                    handleLoadError(it)
                })
        }
    }

    override fun loadMore(forecastId: String) {
        // Skips the request when the last result said no more comments exist or when another
        // loading chain is running, so the same page is not fetched twice.
        if (hasMoreComments && !loading) {
            launch {
                forecastDetailInteractor.getComments(forecastId, nonFootballForecast)
                    .subscribeIoObserveMain()
                    .doOnSubscribe { setLoading(true) }
                    .doOnTerminate { setLoading(false) }
                    .subscribe({
                        // Positions here are comments, hasMore, ad, unlike the loadData result.
                        val (comments, hasMore, ad) = it
                        handleCommentsResult(hasMore, ad, comments)
                    }, {
                        AppLogger.error(it)
                        view.errorLoadMore()
                    })
            }
        }
    }

    /**
     * Uses its own send-progress indicator instead of the loading flag, so a send can overlap a
     * comment load.
     */
    override fun sendMessage(text: String, forecastId: String, parentId: String?) {
        launch {
            forecastDetailInteractor.postComment(forecastId, text, parentId)
                .subscribeIoObserveMain()
                .doOnSubscribe { view.setSendMessageProgress(true) }
                .doOnTerminate { view.setSendMessageProgress(false) }
                .subscribe({
                    val (comment, allComments) = it
                    // The third argument is true when every comment page is already loaded. The
                    // fourth is true when a parentId was given.
                    view.onCommentAdded(comment, allComments, !hasMoreComments, parentId != null)
                }, {
                    AppLogger.error(it)
                    // Checks run in order: verification, then ban, then auth. Anything else gets
                    // the generic comment error.
                    when {
                        it.isVerificationException() -> {
                            view.showVerification()
                        }
                        it is UserBannedException -> {
                            view.showUserBanned(TimeUtils.showBanUntilTime(it.banUntil))
                        }
                        it is NotAuthException -> {
                            view.showAuth(AnalyticsAuthInitiator.COMMENT)
                        }
                        else -> {
                            view.onCommentAddError()
                        }
                    }
                })
        }
    }

    override fun placeBet(
        oddsId: String,
        amount: Int,
        rate: Float,
        description: String?,
        parentForecast: ForecastModel?
    ) {
        // Passes a null parent id when no parent forecast is given. This chain neither touches the
        // loading flag nor logs errors.
        launch {
            placeBetInteractor.placeBet(
                oddsId,
                amount,
                rate,
                description,
                parentForecast?.id,
                nonFootballForecast
            )
                .subscribeIoObserveMain()
                .subscribe({
                    view.onPlacedBet(it)
                }, { e ->
                    when {
                        e is BetLimitException -> view.onBetLimitError()
                        e is MatchEndedException -> view.onMatchFinishedError()
                        e is MatchStartedException -> view.onMatchStartedError()
                        e is NotEnoughCreditsException -> view.onMoneyError()
                        // For a rate change the view receives the new rate, so the user can retry
                        // with it.
                        e is RateChangeException -> view.onRateChangedError(e.newRate)
                        e is UserBannedException -> view.showUserBanned(
                            TimeUtils.showBanUntilTime(
                                e.banUntil
                            )
                        )
                        e.isVerificationException() -> view.showVerification()
                        else -> when {
                            UtilsFunctions.isConnectionError(e) -> view.onBetPlaceConnectionError()
                            else -> view.onInnerError()
                        }
                    }
                })
        }
    }

    override fun betDialogClosedWithoutBet() {
        launch {
            // Errors from the ad load are only logged, and nothing is shown to the user.
            placeBetInteractor.loadBetAdIfNeed()
                .subscribeIoObserveMain()
                .subscribe({
                    view.showBetDialogClosedAd(it)
                }, {
                    AppLogger.error(it)
                })
        }
    }

    override fun complaint(
        objectId: String,
        objectClass: ComplaintObjectClass,
        type: ComplaintType
    ) {
        launch {
            forecastDetailInteractor.complaint(objectId, objectClass, type)
                .subscribeIoObserveMain()
                .subscribe({
                    // Only BET and BET_NST complaints get a confirmation, and other classes
                    // succeed silently. A failure shows the connection error for every class.
                    when (objectClass) {
                        ComplaintObjectClass.BET, ComplaintObjectClass.BET_NST -> {
                            view.onComplaint()
                        }
                        else -> {}
                    }
                }, {
                    view.onComplaintConnectionError()
                    AppLogger.error(it)
                })
        }
    }

    override fun commentFilterChange(forecastId: String, sortType: CommentsOrder) {
        launch {
            forecastDetailInteractor.commentFilterChange(forecastId, sortType)
                .subscribeIoObserveMain()
                .doOnSubscribe {
                    // showProgress runs here and again inside setLoading, so the view gets two
                    // show calls per start and two hide calls per end.
                    view.showProgress()
                    setLoading(true)
                }
                .doOnTerminate {
                    view.hideProgress()
                    setLoading(false)
                }
                .subscribe({
                    // The result order is list, hasMoreData, adModel.
                    val (list, hasMoreData, adModel) = it
                    handleCommentsResult(hasMoreData, adModel, list)
                }, {
                    // A failure to re-sort is reported as a forecast load error.
                    handleLoadError(it)
                })
        }
    }

    override fun reviewCompleted() {
        launch {
            // Fire-and-forget on the io scheduler, with no main-thread hop because the success
            // callback is empty.
            appReviewInteractor.reviewCompleted()
                .subscribeOn(Schedulers.io())
                .subscribe({
                }, {
                    AppLogger.error(it)
                })
        }
    }

    override fun reviewError(error: Throwable) {
        launch {
            appReviewInteractor.reviewError()
                .doOnSubscribe { AppLogger.error(error) }
                .subscribeOn(Schedulers.io())
                .subscribe({
                }, {
                    AppLogger.error(it)
                })
        }
    }

    override fun showSort() {
        // The sort dialog cannot open while a load is in progress, so the order cannot change
        // mid-load.
        if (loading) return
        launch {
            forecastDetailInteractor
                .getCommentsOrderType()
                .subscribeIoObserveMain()
                .subscribe({
                    view.showSortDialog(it)
                }, {
                    AppLogger.error(it)
                })
        }
    }

    override fun commentShowed() {
        if (!scrolledToComments) {
            view.sendScrolledToCommentsAnalytics()
            scrolledToComments = true
        }
    }

    private fun scrollToCommentsIfNeed(scrollToShowAfterLoad: Boolean) {
        if (scrollToShowAfterLoad) {
            view.scrollToComments()
        }
    }

    private fun handleLoadError(it: Throwable) {
        AppLogger.error(it)
        view.errorLoadForecastData()
    }

    private fun handleCommentsResult(
        hasMore: Boolean,
        adModel: AdsModel,
        comments: List<CommentModel>
    ) {
        // Replaced on every result, including re-sorts, so paging follows the latest server
        // answer.
        this.hasMoreComments = hasMore
        // An empty page goes to the empty-state callback instead of the list callback.
        if (comments.isEmpty()) view.onEmptyCommentsList()
        else view.onCommentsList(comments)
        // AdsErrorModel marks a failed ad, and such results are dropped without notifying the
        // view.
        if (adModel !is AdsErrorModel) {
            view.onAd(adModel)
        }
    }
}
