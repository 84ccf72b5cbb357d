/*
 * Drives a statistics screen for one matchId. It loads the list with progress and empty-state
 * handling, places bets and maps each failure type to a specific view call, and reloads indexes
 * when the interactor reports an update. The loading flag blocks overlapping reloads, and
 * emptyVisible tracks what was last sent to the view. Review results and bet dialog closes go to
 * their interactors, and their errors are only logged.
 */
package com.valvorix.betting.match.presentation.screen.statistics

import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.exceptions.UserBannedException
import com.valvorix.betting.exceptions.bets.BetLimitException
import com.valvorix.betting.exceptions.bets.MatchEndedException
import com.valvorix.betting.exceptions.bets.MatchStartedException
import com.valvorix.betting.exceptions.bets.NotEnoughCreditsException
import com.valvorix.betting.exceptions.bets.RateChangeException
import com.valvorix.betting.interactor.AppReviewInteractor
import com.valvorix.betting.interactor.PlaceBetInteractor
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.match.domain.interactor.match.statistics.MatchStatisticsInteractor
import com.valvorix.betting.match.domain.model.PopularOddsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.isVerificationException
import com.valvorix.betting.utils.subscribeIoObserveMain
import io.reactivex.schedulers.Schedulers

class MatchWidthTeamStatisticsPresenter(
    private val matchStatisticsInteractor: MatchStatisticsInteractor,
    private val placeBetInteractor: PlaceBetInteractor,
    private val appReviewInteractor: AppReviewInteractor,
    private val matchId: String,
) : BaseMvpPresenter<MatchWidthTeamStatisticsView>() {
    /**
     * Tracks the view's empty state; it changes only through setEmptyVisible, so the field and the
     * view stay in step.
     */
    private var emptyVisible = false

    /**
     * Set by handleStatisticError and cleared in startLoad, but only when the empty view was
     * showing.
     */
    private var hasError = false
    /**
     * True from startLoad until the load stream terminates; reloadData returns early while it is
     * set.
     */
    private var loading = false

    private fun setEmptyVisible(emptyVisible: Boolean) {
        viewState.setEmptyVisible(emptyVisible)
        this.emptyVisible = emptyVisible
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        startFirstLoad()
    }

    fun reloadData() {
        if (loading) return
        startFirstLoad()
    }

    fun placeBet(
        oddsId: String,
        amount: Int,
        rate: Float,
        description: String?,
        parentId: String?,
    ) {
        addToDisposables(
            placeBetInteractor.placeBet(
                oddsId,
                amount,
                rate,
                description,
                parentId
            )
                .subscribeIoObserveMain()
                .subscribe(
                    { bet -> viewState.onPlacedBet(bet) },
                    { error ->
                        AppLogger.error(error)
                        // The checks run top to bottom and the first match wins, so a connection
                        // error is tested before the ban and verification cases, and anything left
                        // unmatched becomes onInnerError.
                        when {
                            error is BetLimitException -> viewState.onBetLimitError()
                            error is MatchEndedException -> viewState.onMatchFinishedError()
                            error is MatchStartedException -> viewState.onMatchStartedError()
                            error is NotEnoughCreditsException -> viewState.onMoneyError()
                            error is RateChangeException -> viewState.onRateChangedError(error.newRate)
                            UtilsFunctions.isConnectionError(error) -> viewState.onBetPlaceConnectionError()
                            error is UserBannedException -> viewState.showUserBanned(TimeUtils.showBanUntilTime(error.banUntil))
                            error.isVerificationException() -> viewState.showVerification()
                            else -> viewState.onInnerError()
                        }
                    }
                )
        )
    }

    /**
     * Called when the bet dialog closes without a bet; an ad emitted by loadBetAdIfNeed is shown,
     * and failures are only logged.
     */
    fun betDialogClosedWithoutBet() {
        addToDisposables(
            placeBetInteractor.loadBetAdIfNeed()
                .subscribeIoObserveMain()
                .subscribe({ viewState.showBetDialogClosedAd(it) }, { AppLogger.error(it) })
        )
    }

    /**
     * A false update check is filtered out and ends the stream without a reload. A true check
     * triggers reloadStatisticsIndexes, and every list it emits goes to onStatistic, while errors
     * go through handleStatisticError.
     */
    fun checkMatchStatisticsIndexUpdates() {
        addToDisposables(
            matchStatisticsInteractor.checkStatisticsIndexUpdates()
                .filter { it }
                .toFlowable()
                .flatMap { matchStatisticsInteractor.reloadStatisticsIndexes() }
                .subscribeIoObserveMain()
                .subscribe({ viewState.onStatistic(it) }, { handleStatisticError(it) })
        )
    }

    /**
     * Runs on the io scheduler with no view calls; the result is ignored and errors are only
     * logged.
     */
    fun reviewCompleted() {
        addToDisposables(
            appReviewInteractor.reviewCompleted()
                .subscribeOn(Schedulers.io())
                .subscribe({}, { AppLogger.error(it) })
        )
    }

    /**
     * The given review error is logged when the subscription starts, before reviewError is
     * reported on the io scheduler.
     */
    fun reviewError(error: Throwable) {
        addToDisposables(
            appReviewInteractor.reviewError()
                .doOnSubscribe { AppLogger.error(error) }
                .subscribeOn(Schedulers.io())
                .subscribe({}, { AppLogger.error(it) })
        )
    }

    private fun startFirstLoad() {
        startLoad()
        // startLoad has already set loading and shown progress. doOnTerminate calls stopLoad on
        // the main thread after success or error, before the result handler runs.
        addToDisposables(
            matchStatisticsInteractor.getMatchStatistics(matchId)
                .subscribeIoObserveMain()
                .doOnTerminate { stopLoad() }
                .subscribe(
                    { list -> handleStatisticsResult(list) },
                    { e -> handleStatisticError(e) }
                )
        )
    }

    private fun startLoad() {
        loading = true
        viewState.showProgress()
        // The empty view is hidden only if it was showing, and hasError is reset only in that
        // case.
        if (emptyVisible) {
            setEmptyVisible(false)
            hasError = false
        }
    }

    private fun stopLoad() {
        loading = false
        viewState.hideProgress()
    }

    private fun handleStatisticError(e: Throwable) {
        // Shared by the first load and by index updates, so any failure of either reaches the view
        // as the same connection error call.
        hasError = true
        AppLogger.error(e)
        viewState.onMatchWidthTeamStatisticsConnectionError()
    }

    private fun handleStatisticsResult(list: List<DisplayableItem>?) {
        // For a null or empty list while the empty view is hidden, the empty view is shown and
        // nothing is sent. A second empty result while emptyVisible is true falls to the else
        // branch and sends an empty list to onStatistic.
        val noData = list.isNullOrEmpty()
        if (noData && emptyVisible.not()) {
            setEmptyVisible(true)
        } else {
            viewState.onStatistic(list.orEmpty())
        }
    }

    /**
     * Opens the odds dialog with the getCoeffWriteType result and the clicked model; failures are
     * only logged.
     */
    fun oddClick(model: PopularOddsModel) {
        addToDisposables(
            placeBetInteractor.getCoeffWriteType()
                .subscribeIoObserveMain()
                .subscribe(
                    { type -> viewState.showOddsDialog(type, model) },
                    { error -> AppLogger.error(error) }
                )
        )
    }
}
