/*
 * Loads users for the on-boarding search screen and lets the user subscribe to or unsubscribe from
 * them. Search results and toggle results both replace the view's list; a successful toggle then
 * tells the view what was added or removed and broadcasts it through FavoritesNotificator. Toggle
 * failures go through handleError, which asks for sign-in on NotAuthException.
 */
package com.valvorix.betting.search.presentation.screen.on_boarding.users

import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.exceptions.NotAuthException
import com.valvorix.betting.favorites.interactor.notification.FavoritesNotificator
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.search.domain.interactor.on_boarding.OnBoardingSearchInteractor
import com.valvorix.betting.search.presentation.base.BaseSearchView
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.subscribeIoObserveMain

class OnBoardingUsersSearchPresenter(
    private val searchInteractor: OnBoardingSearchInteractor,
    private val favoritesNotificator: FavoritesNotificator
) : BaseMvpPresenter<BaseSearchView>() {

    private var loading = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        searchUsers()
    }

    /**
     * Runs with an empty query on first attach; earlier requests are not cancelled, so overlapping
     * calls each reach setData when they finish.
     */
    fun searchUsers(query: String = "") {
        addToDisposables {
            loading = true
            searchInteractor.searchUsers(query)
                .doOnTerminate {
                    loading = false
                }
                .subscribeIoObserveMain()
                .subscribe(
                    { list -> viewState.setData(list) },
                    {
                        AppLogger.error(it)
                        viewState.onSearchError()
                    }
                )
        }
    }

    fun changeSubscribeStatus(
        id: String,
        type: UserFavoriteType,
        subscribe: Boolean
    ) {
        addToDisposables {
            searchInteractor.changeSubscribeStatus(
                id = id,
                type = type,
                isSubscribed = subscribe
            )
                .subscribeIoObserveMain()
                .subscribe({ (listWithStatuses, changedModel, error) ->
                    viewState.setData(listWithStatuses)
                    // The result bundles the refreshed list, the changed model and an optional
                    // error; the list is shown even when the toggle failed, and an error here is
                    // handled the same as a stream failure.
                    if (error != null) {
                        handleError(type, error)
                    } else {
                        // If changedModel is null and there is no error, only the list updates and
                        // nothing is published.
                        if (subscribe && changedModel != null) {
                            viewState.onAddToFavorites(type, changedModel)
                            publishFavoritesChanges(changedModel, type, subscribe)
                        } else if (changedModel != null) {
                            viewState.onRemoveFromFavorites(type, changedModel)
                            publishFavoritesChanges(changedModel, type, subscribe)
                        }
                    }
                },
                    { error -> handleError(type, error) }
                )
        }
    }

    private fun publishFavoritesChanges(
        item: FavoritesModel,
        userType: UserFavoriteType,
        subscribe: Boolean
    ) {
        // The id falls back to orEmpty() when the model has no user or the user has no id.
        favoritesNotificator.publishChanges(
            item.user?.id.orEmpty(),
            subscribe,
            favoritesType = userType
        )
    }

    private fun handleError(userType: UserFavoriteType, error: Throwable) {
        AppLogger.error(error)
        // The analytics initiator for sign-in is chosen from the favourite type; any other error
        // shows the generic favourites error.
        if (error is NotAuthException) {
            viewState.showAuth(initiator = AnalyticsFunctions.getAuthAnalyticsInitiator(userType))
        } else {
            viewState.onChangeFavoritesError()
        }
    }
}
