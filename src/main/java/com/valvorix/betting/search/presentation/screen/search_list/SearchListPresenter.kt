/*
 * Runs searches of several kinds for the search list screen and handles subscribing to found
 * items. searchForType routes a SearchTypeEnum to one interactor query, and every query goes
 * through runSearch, which cancels a still-running search before starting the next. Subscription
 * toggles update the list and tell the view what was added or removed, while status events raised
 * elsewhere refresh the list through subscribeStatusChangedEvent.
 */
package com.valvorix.betting.search.presentation.screen.search_list

import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.enums.SearchTypeEnum
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.event.SearchChangeFavoritesEvent
import com.valvorix.betting.exceptions.NotAuthException
import com.valvorix.betting.favorites.interactor.notification.FavoritesNotificator
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.search.domain.interactor.search_list.SearchListInteractor
import com.valvorix.betting.search.presentation.base.BaseSearchView
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.subscribeIoObserveMain
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

class SearchListPresenter(
    private val searchListInteractor: SearchListInteractor,
    private val favoritesNotificator: FavoritesNotificator,
    private val startSearchType: SearchTypeEnum
) : BaseMvpPresenter<BaseSearchView>() {

    private var loading = false
    private var searchDisposable: Disposable? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        searchForType(startSearchType)
    }

    fun search(query: String) {
        val searchObservable = searchListInteractor.search(query)
        runSearch(searchObservable)
    }

    private fun searchTeams(query: String) {
        val searchObservable = searchListInteractor.searchTeams(query)
        runSearch(searchObservable)
    }

    private fun searchTournaments(query: String) {
        val searchObservable = searchListInteractor.searchTournaments(query)
        runSearch(searchObservable)
    }

    fun searchUsers(query: String) {
        val searchObservable = searchListInteractor.searchUsers(query)
        runSearch(searchObservable)
    }

    /**
     * For example, startSearchType USERS makes the first attach call searchUsers(""); any type
     * other than TEAMS, TOURNAMENTS or USERS falls through to the general search.
     */
    fun searchForType(searchType: SearchTypeEnum, query: String = "") {
        when (searchType) {
            SearchTypeEnum.TEAMS -> searchTeams(query)
            SearchTypeEnum.TOURNAMENTS -> searchTournaments(query)
            SearchTypeEnum.USERS -> searchUsers(query)
            else -> search(query)
        }
    }

    /**
     * changeSubscribeStatus in this class does not call it, so a change is broadcast only when
     * this is invoked separately; the id falls back to orEmpty() when the user or its id is null.
     */
    fun publishFavoritesChanges(
        model: FavoritesModel,
        type: UserFavoriteType,
        subscribe: Boolean
    ) {
        favoritesNotificator.publishChanges(
            model.user?.id.orEmpty(),
            subscribe,
            favoritesType = type
        )
    }

    fun subscribeStatusChangedEvent(event: SearchChangeFavoritesEvent) {
        // Each list the interactor emits for the event replaces the view's data; errors are only
        // logged and the view is not told.
        addToDisposables {
            searchListInteractor.subscribeStatusChangedEvent(event)
                .subscribeIoObserveMain()
                .subscribe(viewState::setData) { AppLogger.error(it) }
        }
    }

    fun changeSubscribeStatus(
        id: String,
        type: UserFavoriteType,
        subscribe: Boolean
    ) {
        addToDisposables {
            searchListInteractor.changeSubscribeStatus(
                id = id,
                type = type,
                isSubscribed = subscribe
            )
                .subscribeIoObserveMain()
                .subscribe({ (listWithStatuses, changedModel, error) ->
                    viewState.setData(listWithStatuses)
                    // The success value bundles the refreshed list, the changed model and an
                    // optional error; the list is shown first, and an error here is handled like a
                    // stream failure.
                    if (error != null) {
                        handleError(type, error)
                    } else {
                        // A null changedModel with no error leaves only the list update.
                        if (subscribe && changedModel != null) {
                            viewState.onAddToFavorites(type, changedModel)
                        } else if (changedModel != null) {
                            viewState.onRemoveFromFavorites(type, changedModel)
                        }
                    }
                },
                    { error -> handleError(type, error) }
                )
        }
    }

    private fun handleError(userType: UserFavoriteType, error: Throwable) {
        AppLogger.error(error)
        // NotAuthException opens sign-in with an initiator chosen from the favourite type; other
        // errors show the generic favourites error.
        if (error is NotAuthException) {
            viewState.showAuth(initiator = AnalyticsFunctions.getAuthAnalyticsInitiator(userType))
        } else {
            viewState.onChangeFavoritesError()
        }
    }

    private fun runSearch(searchSource: Flowable<List<DisplayableItem>>) {
        // A request made while another is loading cancels the earlier one, so only the latest
        // query is shown.
        if (loading) searchDisposable?.dispose()
        loading = true
        // The disposable is kept in searchDisposable so the next call can cancel it; it is
        // disposed only while loading, since doOnTerminate clears the flag once a search has
        // completed or failed. Example: a search for "ab" started while "a" is loading disposes
        // "a", sets loading again and subscribes to "ab".
        addToDisposables {
            searchSource
                .subscribeIoObserveMain()
                .doOnTerminate {
                    loading = false
                }
                .subscribe(
                    { list -> viewState.setData(list) },
                    {
                        AppLogger.error(it)
                        viewState.onSearchError()
                    }
                ).also { searchDisposable = it }
        }
    }
}
