/*
 * Loads odds lists for one match and pushes them to OddsListView, places bets, shows an ad when
 * the bet dialog closes without a bet, and reports app review results. The loading flag stops
 * repeat calls to reloadData. The error, empty and clean handlers clear it. The football route
 * goes through flatMap: after a clean first result it switches to a live odds source, whose
 * updates reach handleSubscriptionResult. The non-football route only shows what
 * getNonFootballOddsList emits and opens no live source.
 */
package com.valvorix.betting.match.presentation.screen.odds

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
import com.valvorix.betting.match.data.model.OddsScreenModel
import com.valvorix.betting.match.domain.interactor.match.odds.OddsListsInteractor
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.isVerificationException
import com.valvorix.betting.utils.subscribeIoObserveMain
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

class OddsListPresenter(
    private val oddsListsInteractor: OddsListsInteractor,
    private val placeBetInteractor: PlaceBetInteractor,
    private val appReviewInteractor: AppReviewInteractor,
    private val match: MatchModel,
    private val nonFootball: Boolean,
    private val bookmakerId: String
) : BaseMvpPresenter<OddsListView>() {

    /**
     * Set while a load is in flight so reloadData ignores repeat calls. It is cleared on error,
     * empty or clean results, and when linesOrderingChange finishes.
     */
    private var loading = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The first load runs only on the first view attach, not on later attaches.
        reloadData()
    }

    fun reloadData() {
        // This is the only check on loading, so a load that never clears the flag blocks every
        // later reload.
        if (loading) return
        loading = true

        // Only getFootballOddsList passes bookmakerId and subscribes to the live odds source
        // afterwards.
        if (nonFootball) {
            nonFootballOddsList()
        } else {
            getFootballOddsList()
        }
    }

    fun placeBet(oddsId: String, amount: Int, rate: Float, description: String?, parentId: String?) {
        addToDisposables {
            placeBetInteractor.placeBet(oddsId, amount, rate, description, parentId, nonFootball)
                .subscribeIoObserveMain()
                .subscribe(
                    { viewState.onPlacedBet(it) },
                    {
                        AppLogger.error(it)
                        // The branches are tested from top to bottom and the first match wins. Any
                        // throwable that isConnectionError accepts goes to
                        // onBetPlaceConnectionError before the ban and verification checks are
                        // reached.
                        when {
                            it is BetLimitException -> viewState.onBetLimitError()
                            it is MatchEndedException -> viewState.onMatchFinishedError()
                            it is MatchStartedException -> viewState.onMatchStartedError()
                            it is NotEnoughCreditsException -> viewState.onMoneyError()
                            // The view receives the new rate carried by the exception.
                            it is RateChangeException -> viewState.onRateChangedError(it.newRate)
                            UtilsFunctions.isConnectionError(it) -> viewState.onBetPlaceConnectionError()
                            // TimeUtils formats banUntil for display before it reaches the view.
                            it is UserBannedException -> viewState.showUserBanned(
                                TimeUtils.showBanUntilTime(
                                    it.banUntil
                                )
                            )
                            it.isVerificationException() -> viewState.showVerification()
                            else -> viewState.onInnerError()
                        }
                    }

                )
        }
    }

    fun betDialogClosedWithoutBet() {
        addToDisposables {
            // Whatever the ad load emits goes to showBetDialogClosedAd. Failures are only logged,
            // so the view gets no callback for them.
            placeBetInteractor.loadBetAdIfNeed()
                .subscribeIoObserveMain()
                .subscribe(
                    { viewState.showBetDialogClosedAd(it) },
                    { AppLogger.error(it) }
                )
        }
    }

    /**
     * While this is pending, loading stays true, so reloadData calls are ignored until it
     * finishes.
     */
    fun linesOrderingChange() {
        addToDisposables {
            // loading is set in doOnSubscribe, when the subscription starts, and is cleared in
            // both callbacks.
            oddsListsInteractor.linesOrderingChange()
                .subscribeIoObserveMain()
                .doOnSubscribe { loading = true }
                .subscribe(
                    { (betLinesList, linesList) ->
                        loading = false
                        // This uses the two-list overload, unlike the error path, which sends only
                        // a fallback to the view.
                        viewState.onOddsList(betLinesList, linesList)
                    },
                    {
                        loading = false
                        AppLogger.error(it)
                        viewState.onOddsInnerError()
                    }
                )
        }
    }

    fun reviewCompleted() {
        addToDisposables {
            // There is no observeOn because neither callback touches the view. A successful result
            // is ignored.
            appReviewInteractor.reviewCompleted()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {},
                    { AppLogger.error(it) }
                )
        }
    }

    fun reviewError(error: Throwable) {
        addToDisposables {
            // doOnSubscribe sits above subscribeOn, so the incoming review error is logged on the
            // io thread when the subscription starts.
            appReviewInteractor.reviewError()
                .doOnSubscribe { AppLogger.error(error) }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {},
                    { AppLogger.error(it) }
                )
        }
    }

    private fun nonFootballOddsList() {
        addToDisposables {
            oddsListsInteractor.getNonFootballOddsList(match)
                .subscribeIoObserveMain()
                .subscribe(
                    {
                        // An error wins over the empty and loading flags. Any betLinesList that
                        // came with the error is still shown.
                        if (it.error != null) {
                            baseHandleOddsErrorLoad(it.error!!, it.betLinesList)
                        } else when {
                            it.empty -> baseHandleEmptyOdds(it)
                            // A loading emission shows only betLinesList and leaves the flag true
                            // until a later terminal result.
                            it.loading -> viewState.onOddsList(it.betLinesList)
                            else -> baseHandleCleanLoadResult(it)
                        }
                    },
                    { AppLogger.error(it) }
                )
        }
    }

    private fun getFootballOddsList() {
        addToDisposables {
            oddsListsInteractor.getFootballOddsList(match, bookmakerId)
                .subscribeIoObserveMain()
                .flatMap {
                    if (it.error != null) {
                        handleOddsErrorLoad(it.error!!, it.betLinesList)
                    } else when {
                        it.empty -> handleEmptyOdds(it)
                        it.loading -> {
                            viewState.onOddsList(it.betLinesList)
                            // The model is re-emitted only to keep flatMap's type; the filter
                            // below drops it.
                            Flowable.just(it)
                        }
                        else -> handleCleanLoadResult(it)
                    }
                }
                // Loading states are already shown inside flatMap
                .filter { !it.loading }
                .subscribe(
                    { handleSubscriptionResult(it) },
                    { AppLogger.error(it) }
                )
        }
    }

    private fun handleOddsErrorLoad(e: Throwable, list: List<DisplayableItem>): Flowable<OddsScreenModel> {
        baseHandleOddsErrorLoad(e, list)
        // The empty Flowable ends this branch, so handleSubscriptionResult never sees an error
        // result.
        return Flowable.empty()
    }

    private fun baseHandleOddsErrorLoad(e: Throwable, list: List<DisplayableItem>) {
        // The flag is cleared first so that reloadData can retry after a failure.
        loading = false
        AppLogger.error(e)
        viewState.onOddsList(list)
    }

    private fun handleEmptyOdds(it: OddsScreenModel): Flowable<OddsScreenModel> {
        baseHandleEmptyOdds(it)
        // The model goes on to the filter. If its loading is false, the subscriber calls
        // onOddsList again, this time with linesList.
        return Flowable.just(it)
    }

    private fun baseHandleEmptyOdds(it: OddsScreenModel) {
        loading = false
        viewState.onOddsList(it.betLinesList)
    }

    private fun handleCleanLoadResult(it: OddsScreenModel): Flowable<OddsScreenModel> {
        baseHandleCleanLoadResult(it)
        // A null match id becomes "". From here on, each update from this source goes through the
        // loading filter to handleSubscriptionResult.
        return oddsListsInteractor.subscribeOddsSource(
            match.id.orEmpty(),
            bookmakerId
        )
            .subscribeIoObserveMain()
    }

    private fun baseHandleCleanLoadResult(it: OddsScreenModel) {
        loading = false
        viewState.onOddsList(it.betLinesList, it.linesList)
    }

    private fun handleSubscriptionResult(it: OddsScreenModel) {
        // Live updates refresh both lists and leave the loading flag as it is.
        viewState.onOddsList(it.betLinesList, it.linesList)
    }
}
