/*
 * Runs the onboarding search over teams and tournaments and lets the user subscribe to or
 * unsubscribe from results. The first view attach starts an empty-query search. Results go to
 * setData, and failures go to onSearchError. Subscription changes return a refreshed list along
 * with favorites or an error. Each subscription is registered through addToDisposables.
 */
package com.valvorix.betting.search.presentation.screen.on_boarding.tags

import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.exceptions.NotAuthException
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.search.domain.interactor.on_boarding.OnBoardingSearchInteractor
import com.valvorix.betting.search.presentation.base.BaseSearchView
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.subscribeIoObserveMain

class OnBoardingTagsSearchPresenter(
    private val searchInteractor: OnBoardingSearchInteractor,
) : BaseMvpPresenter<BaseSearchView>() {

    private var loading = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        searchTeamsAndTournaments()
    }

    /**
     * The empty default query is what the first load sends. doOnTerminate clears the loading flag
     * after success and after error alike.
     */
    fun searchTeamsAndTournaments(query: String = "") = addToDisposables {
        loading = true
        searchInteractor.searchTeamsAndTournaments(query)
            .subscribeIoObserveMain()
            .doOnTerminate { loading = false }
            .subscribe(
                { viewState.setData(it) },
                {
                    AppLogger.error(it)
                    viewState.onSearchError()
                }
            )
    }

    /**
     * The list is redrawn before the outcome is reported, even when the result carries an error.
     * An error always wins. With subscribe true and favorites present, onAddToFavorites runs. With
     * no error and null favorites, nothing more is reported.
     */
    fun changeSubscribeStatus(id: String, type: UserFavoriteType, subscribe: Boolean) = addToDisposables {
        searchInteractor.changeSubscribeStatus(id, type, subscribe)
            .subscribeIoObserveMain()
            .subscribe(
                { dataFavorites ->
                    val (items, favorites, error) = dataFavorites
                    viewState.setData(items)
                    when {
                        error != null -> handleError(type, error)
                        subscribe && favorites != null -> viewState.onAddToFavorites(type, favorites)
                        favorites != null -> viewState.onRemoveFromFavorites(type, favorites)
                    }
                },
                { handleError(type, it) }
            )
    }

    /**
     * Only NotAuthException opens auth, with an analytics initiator derived from the favorite
     * type. Every other failure shows the generic favorites error.
     */
    private fun handleError(type: UserFavoriteType, e: Throwable) {
        AppLogger.error(e)
        when (e) {
            is NotAuthException -> viewState.showAuth(AnalyticsFunctions.getAuthAnalyticsInitiator(type))
            else -> viewState.onChangeFavoritesError()
        }
    }
}
