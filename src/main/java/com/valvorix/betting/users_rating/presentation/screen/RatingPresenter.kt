/*
 * Drives the user rating screen by loading a rating list through UsersRatingInteractor, turning
 * each RatingsModel into RatingView calls, and toggling users in favorites. On first attach it
 * loads the start type, year and month, then subscribes to favorite-change notifications and to
 * auth events. Each Rx chain is registered through addToDisposables and uses
 * subscribeIoObserveMain. A random filter id is created when the favorites subscription starts and
 * reused when this presenter publishes its own changes, so that subscription must start before any
 * toggle.
 */
package com.valvorix.betting.users_rating.presentation.screen

import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.auth.domain.interactor.notification.AuthNotificationsInteractor
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.enums.UserRatingType
import com.valvorix.betting.favorites.interactor.notification.FavoritesNotificator
import com.valvorix.betting.interactor.UserInteractor
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.users_rating.domain.interactor.rating.UsersRatingInteractor
import com.valvorix.betting.users_rating.domain.model.RatingsModel
import com.valvorix.betting.users_rating.domain.model.UserRatingModel
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.preference.PreferenceUtils
import com.valvorix.betting.utils.subscribeIoObserveMain
import com.valvorix.betting.utils.takeNullIfEmpty
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

class RatingPresenter(
    private val usersRatingInteractor: UsersRatingInteractor,
    private val favoritesNotificator: FavoritesNotificator,
    private val authNotificationsInteractor: AuthNotificationsInteractor,
    private val userInteractor: UserInteractor,
    private val utils: PreferenceUtils,
    private val startType: UserRatingType,
    private val startYear: String,
    private val startMonth: String,
    private val ratingWithMoneyPaidTeam: Boolean
) : BaseMvpPresenter<RatingView>() {

    // Ids of users whose favorite status change is still in progress
    private val loadedUsers = mutableSetOf<String>()

    private var loading = false
    private var rulesShowed = false
    /**
     * Assigned only inside subscribeToFavoritesUpdates; being lateinit, reading it before then
     * throws.
     */
    private lateinit var selfFavoritesFilterId: String

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Empty start year or month strings become null here, so the interactor never receives an
        // empty id.
        getRatingList(
            type = startType,
            year = startYear.takeNullIfEmpty(),
            month = startMonth.takeNullIfEmpty()
        )
        subscribeToFavoritesUpdates()
        subscribeToAuthEvents()
    }

    fun checkNeedShowRules() {
        // The flag is set when the check terminates, by success or error, so after one finished
        // check later calls return here at once.
        if (rulesShowed) return
        addToDisposables {
            userInteractor
                .isSeenRatingRules()
                .subscribeIoObserveMain()
                .doOnTerminate { rulesShowed = true }
                .subscribe({
                    viewState.showRules()
                }, AppLogger::error)
        }
    }

    fun getRatingList(
        type: UserRatingType,
        year: String? = null,
        month: String? = null
    ) {
        addToDisposables {
            // Cleared again on success or error; refresh is disabled at subscribe time and
            // handleResult re-enables it only in its final branch.
            loading = true
            usersRatingInteractor
                .getRatingList(
                    type = type,
                    primaryId = year,
                    secondaryId = month,
                    showMoneyRating = ratingWithMoneyPaidTeam
                )
                .subscribeIoObserveMain()
                .doOnSubscribe { viewState.setRefreshEnable(false) }
                .doOnTerminate { loading = false }
                .subscribe({
                    handleResult(it)
                }, {
                    handleError(it)
                })
        }
    }

    private fun handleError(error: Throwable) {
        AppLogger.error(error)
        // Clearing the list first means no rows from an earlier load stay under the error.
        viewState.setData(emptyList())
        viewState.onRatingListConnectionError()
    }

    private fun handleResult(ratingsModel: RatingsModel) {
        // Branch order decides the outcome: a model with an error and empty rankings is treated as
        // an error, and a loading model with empty rankings shows the empty state. Refresh stays
        // off after errors, empty lists and loading models.
        when {
            ratingsModel.error != null -> {
                viewState.setData(ratingsModel.rankings)
                viewState.onRatingListConnectionError()
            }

            ratingsModel.rankings.isEmpty() -> {
                viewState.setData(ratingsModel.rankings)
                viewState.onRatingEmpty()
            }

            ratingsModel.loading -> {
                viewState.setData(ratingsModel.rankings)
            }

            else -> {
                viewState.onRatingList(ratingsModel)
                viewState.setRefreshEnable(true)
            }
        }
    }

    fun changeUserFavoriteStatus(userRatingModel: UserRatingModel) {
        // With no stored user, no request is sent and the auth prompt is shown instead.
        if (utils.getUser() == null) {
            viewState.showNotAuth(AnalyticsAuthInitiator.SUBSCRIPTION_TO_USER)
            return
        }
        // Taps on a user whose request is still running are ignored.
        if (loadedUsers.contains(userRatingModel.user.id)) return
        addToDisposables {
            // The id is added on subscribe and removed on success or error, so a failed request
            // does not block later taps.
            usersRatingInteractor
                .changeFavoritesStatus(userRatingModel)
                .doOnSubscribe { loadedUsers.add(userRatingModel.user.id) }
                .doOnTerminate { loadedUsers.remove(userRatingModel.user.id) }
                .subscribeIoObserveMain()
                .subscribe({ ratingsModel ->
                    when {
                        ratingsModel.error != null -> {
                            viewState.setData(ratingsModel.rankings)
                            viewState.showAddFavoritesError()
                        }

                        ratingsModel.loading -> {
                            viewState.setData(ratingsModel.rankings)
                        }

                        else -> {
                            // The new status inverts the passed model: userInFavorites true is
                            // reported as favorite false, both to the view and to other
                            // subscribers.
                            viewState.changeFavoritesSuccess(userRatingModel.user.id, !userRatingModel.userInFavorites)
                            favoritesNotificator.publishChanges(
                                userId = userRatingModel.user.id,
                                favorite = !userRatingModel.userInFavorites,
                                selfFilterId = selfFavoritesFilterId,
                                favoritesType = UserFavoriteType.USER
                            )
                        }
                    }
                }, {
                    AppLogger.error(it)
                    viewState.showAddFavoritesError()
                })
        }
    }

    private fun subscribeToFavoritesUpdates() {
        addToDisposables {
            Observable
                .fromCallable {
                    // Created when the chain is subscribed and stored, so changeUserFavoriteStatus
                    // publishes with the same id this subscription filters on.
                    selfFavoritesFilterId = UtilsFunctions.getRandomId()
                    selfFavoritesFilterId
                }
                .flatMap { selfFilterId ->
                    favoritesNotificator.subscribeToNotifications(
                        selfFilterId = selfFilterId,
                        typesFilters = setOf(UserFavoriteType.USER)
                    )
                }
                .flatMapMaybe {
                    // An empty Maybe emits nothing, so a notification that yields no model leaves
                    // the view unchanged.
                    usersRatingInteractor.favoritesStatusChanged(it)
                }
                .map(RatingsModel::rankings)
                .subscribeIoObserveMain()
                .subscribe({
                    viewState.setData(it)
                }, { AppLogger.error(it) })
        }
    }

    private fun subscribeToAuthEvents() {
        addToDisposables {
            // DROP discards auth events that arrive while downstream has no outstanding request;
            // flatMap merges overlapping reloads, so each one that completes reaches setData.
            authNotificationsInteractor
                .subscribeToNotifications()
                .toFlowable(BackpressureStrategy.DROP)
                .subscribeIoObserveMain()
                .flatMap {
                    // The reload always uses the start type, year and month, not later arguments
                    // passed to getRatingList.
                    viewState.resetData()
                    viewState.setRefreshEnable(false)
                    usersRatingInteractor.getRatingList(
                        type = startType,
                        primaryId = startYear.takeNullIfEmpty(),
                        secondaryId = startMonth.takeNullIfEmpty(),
                        showMoneyRating = ratingWithMoneyPaidTeam
                    ).subscribeIoObserveMain()
                }
                .subscribe(
                    {
                        viewState.setData(it.rankings)
                        // Example: error null and loading false enable refresh; an error or a
                        // loading model keeps it off.
                        viewState.setRefreshEnable(it.error == null && !it.loading)
                    },
                    {
                        AppLogger.error(it)
                    }
                )
        }
    }
}
