/*
 * Drives the favorites screen: it loads the list on first attach, removes teams and tournaments,
 * toggles match favorites, places bets and records app review outcomes. Each request is an Rx
 * chain that is handed to addToDisposables, and its results reach the view only through viewState.
 * The three favorites changes share handleChangeFavoritesResponse, which sends the returned items
 * to the view on both success and reported failure. Bet failures are mapped to one view call per
 * error kind, while most other failures are only logged.
 */
package com.valvorix.betting.favorites.presenter

import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.exceptions.UserBannedException
import com.valvorix.betting.exceptions.bets.BetLimitException
import com.valvorix.betting.exceptions.bets.MatchEndedException
import com.valvorix.betting.exceptions.bets.MatchStartedException
import com.valvorix.betting.exceptions.bets.NotEnoughCreditsException
import com.valvorix.betting.exceptions.bets.RateChangeException
import com.valvorix.betting.favorites.FavoritesListView
import com.valvorix.betting.favorites.interactor.FavoritesInteractor
import com.valvorix.betting.favorites.model.FavoritesStateModel
import com.valvorix.betting.interactor.AppReviewInteractor
import com.valvorix.betting.interactor.PlaceBetInteractor
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.NewTournamentModel
import com.valvorix.betting.model.TeamModel
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.isVerificationException
import com.valvorix.betting.utils.subscribeIoObserveMain

import io.reactivex.schedulers.Schedulers

class FavoritesListPresenter(
        private val interactor: FavoritesInteractor,
        private val placeBetInteractor: PlaceBetInteractor,
        private val appReviewInteractor: AppReviewInteractor,
        private val userId: String
) : BaseMvpPresenter<FavoritesListView>() {

    /**
     * The list is loaded once, when the first view attaches to this presenter.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getFavorites()
    }

    /**
     * Fetches the list for the userId given to the constructor and shows only the
     * currentScreenItems of the returned state. Stream failures are logged and shown as a list
     * error.
     */
    fun getFavorites() = addToDisposables {
        interactor.getFavoritesList(userId)
                .subscribeIoObserveMain()
                .subscribe({
                    viewState.onFavoritesList(it.currentScreenItems)
                }, {
                    AppLogger.error(it)
                    viewState.onFavoritesListError()
                })
    }

    /**
     * Both the model and its list position go to the interactor. A stream error is only logged
     * with no view call, unlike an error carried inside the emitted model.
     */
    fun removeTeamFavorites(model: TeamModel, position: Int) = addToDisposables {
        interactor.removeTeamFavorites(model, position)
                .subscribeIoObserveMain()
                .subscribe({
                    handleChangeFavoritesResponse(it)
                }, {
                    AppLogger.error(it)
                })
    }

    /**
     * Follows the same path as team removal, but for a tournament model.
     */
    fun removeTourFavorites(model: NewTournamentModel, position: Int) = addToDisposables {
        interactor.removeTourFavorites(model, position)
                .subscribeIoObserveMain()
                .subscribe({
                    handleChangeFavoritesResponse(it)
                }, {
                    AppLogger.error(it)
                })
    }

    /**
     * The interactor receives the new favorite flag and the match's sportsId. A stream failure is
     * only logged.
     */
    fun changeMatchFavorites(isFavorite: Boolean, sportsId: String) = addToDisposables {
        interactor.changeMatchFavorites(isFavorite, sportsId)
                .subscribeIoObserveMain()
                .subscribe({
                    handleChangeFavoritesResponse(it)
                }, {
                    AppLogger.error(it)
                })
    }

     /**
      * The interactor can report a failure inside the emitted model rather than as a stream error.
      * In that case the model's items still go to the view through onChangeFavoritesListError, so
      * the list stays in step with the returned state.
      */
     private fun handleChangeFavoritesResponse(model: FavoritesStateModel) {
        if (model.error == null) {
            viewState.onFavoritesList(model.currentScreenItems)
        } else {
            AppLogger.error(model.error)
            viewState.onChangeFavoritesListError(model.currentScreenItems)
        }
    }

    /**
     * The arguments go to the interactor as given, and description and parentId may be null.
     */
    fun placeBet(oddsId: String, amount: Int, rate: Float, description: String?, parentId: String?) =
            addToDisposables {
                placeBetInteractor.placeBet(oddsId, amount, rate, description, parentId)
                        .subscribeIoObserveMain()
                        .subscribe({
                            // Second, third and fifth components of the placed bet state
                            val (_, ads, isFirstBet, _, showReview) = it
                            viewState.onPlacedBet(ads, isFirstBet, showReview)
                        }, {
                            // Known bet exceptions are matched by type first. RateChangeException
                            // passes its newRate on, and UserBannedException has its banUntil
                            // formatted by TimeUtils.showBanUntilTime before the view shows it.
                            when (it) {
                                is BetLimitException -> viewState.onBetLimitError()
                                is MatchEndedException -> viewState.onMatchFinishedError()
                                is MatchStartedException -> viewState.onMatchStartedError()
                                is NotEnoughCreditsException -> viewState.onMoneyError()
                                is RateChangeException -> viewState.onRateChangedError(it.newRate)
                                is UserBannedException -> viewState.showUserBanned(TimeUtils.showBanUntilTime(it.banUntil))
                                else -> {
                                    // The order of checks matters. An error that is both a
                                    // verification error and a connection error shows
                                    // verification, and anything unmatched falls through to
                                    // onInnerError.
                                    when {
                                        it.isVerificationException() -> {
                                            viewState.showVerification()
                                        }
                                        UtilsFunctions.isConnectionError(it) -> {
                                            viewState.onBetPlaceConnectionError()
                                        }
                                        else -> {
                                            viewState.onInnerError()
                                        }
                                    }
                                }
                            }
                        })
            }

    /**
     * Whatever loadBetAdIfNeed emits goes to showBetDialogClosedAd, and failures are only logged.
     */
    fun betDialogClosedWithoutBet() = addToDisposables {
        placeBetInteractor.loadBetAdIfNeed()
                .subscribeIoObserveMain()
                .subscribe({
                    viewState.showBetDialogClosedAd(it)
                }, {
                    AppLogger.error(it)
                })
    }

    /**
     * There is no observeOn here because the success handler is empty and never touches the view.
     */
    fun reviewCompleted() = addToDisposables {
        appReviewInteractor.reviewCompleted()
                .subscribeOn(Schedulers.io())
                .subscribe({
                }, {
                    AppLogger.error(it)
                })
    }

    /**
     * The doOnSubscribe sits upstream of subscribeOn, so the passed error is logged on the io
     * thread when the chain subscribes. A failure of reviewError itself is logged on its own.
     */
    fun reviewError(error: Throwable) = addToDisposables {
        appReviewInteractor.reviewError()
                .doOnSubscribe { AppLogger.error(error) }
                .subscribeOn(Schedulers.io())
                .subscribe({
                }, {
                    AppLogger.error(it)
                })
    }
}
