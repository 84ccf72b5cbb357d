/*
 * Drives a followers or followed list screen, fetching pages through the interactor and pushing
 * results to the view. Paging state lives in endCursor and hasNextPage: each successful page sets
 * both, and once hasNextPage is false, further page loads do nothing until resetData runs. A query
 * change either filters the loaded followers in the view, reloads the followed list from its first
 * page, or runs a server search that replaces the list and stops paging. The last search query is
 * kept so a failed search can be retried.
 */
package com.valvorix.betting.followers.presenter

import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.favorites.interactor.notification.FavoritesNotificator
import com.valvorix.betting.followers.FollowModeEnum
import com.valvorix.betting.followers.interactor.FollowersListInteracrtor
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.model.PageInfoModel
import com.valvorix.betting.utils.subscribeIoObserveMain
import com.valvorix.betting.view.FollowersListView
import io.reactivex.disposables.CompositeDisposable
import com.valvorix.betting.followers.model.FollowerModel

class FollowersListPresenterImpl(
    private val followersListInteracrtor: FollowersListInteracrtor,
    private val favoritesNotificator: FavoritesNotificator,
    private val view: FollowersListView
) : FollowersListPresenter {

    override val disposables = CompositeDisposable()

    /**
     * Cursor of the last loaded page, sent with the next request; null requests the first page.
     */
    var endCursor: String? = null
    /**
     * Starts true so the first load runs; bindPageData and a successful search update it.
     */
    var hasNextPage = true
    /**
     * Set by loadData; onSearchQueryChanged checks isInitialized before reading it.
     */
    private lateinit var user: String
    private var searchQuery: String = ""

    override fun resetData() {
        endCursor = null
        hasNextPage = true
        searchQuery = ""
    }

    fun getFollowersList(id: String) {
        // After the final page, or after a search result, repeated calls return without making a
        // request.
        if (!hasNextPage) return

        launch {
            followersListInteracrtor.getFollowersList(id, endCursor)
                .subscribeIoObserveMain()
                .doOnSubscribe {
                    view.showProgress()
                    view.setRefreshEnabled(false)
                }
                .doOnTerminate {
                    view.hideProgress()
                }
                .subscribe({
                    bindPageData(it.second, it.first)
                }, {
                    AppLogger.error(it)
                    view.onFollowListError()
                })
        }

    }

    fun getFollowedList(id: String) {
        if (!hasNextPage) return

        launch {
            followersListInteracrtor.getFollowedList(id, endCursor)
                .subscribeIoObserveMain()
                .doOnSubscribe {
                    view.showProgress()
                    view.setRefreshEnabled(false)
                }
                .doOnTerminate {
                    view.hideProgress()
                }
                .subscribe({
                    bindPageData(it.second, it.first)
                }, {
                    AppLogger.error(it)
                    view.onFollowListError()
                })
        }

    }

    private fun bindPageData(model: PageInfoModel?, list: List<FollowerModel>) {
        endCursor = model?.endCursor
        // Missing page info ends paging: endCursor becomes null and hasNextPage becomes false.
        hasNextPage = model?.hasNextPage ?: false
        val isListEmpty = list.isEmpty()
        view.setRefreshEnabled(!isListEmpty)
        if (isListEmpty) {
            view.onFollowListEmpty()
        } else {
            view.onFollowList(list)
        }
    }

    override fun onSearchQueryChanged(query: String, mode: FollowModeEnum) {
        // Clearing the composite disposes the subscriptions it holds before the new query is
        // handled.
        disposables.clear()
        when {
            mode == FollowModeEnum.FOLLOWERS -> view.filterData(query)
            // This branch runs only once loadData has set user: an emptied followed query clears
            // the view and reloads from the first page. Before that, an empty query falls through
            // to a search.
            mode == FollowModeEnum.FOLLOWED && query.isEmpty() && ::user.isInitialized -> {
                resetData()
                view.setData(listOf())
                loadData(user, mode)
            }
            else -> findUsers(query)
        }
    }

    override fun retrySearchLoad() {
        // Repeats the query stored by the last started search.
        findUsers(searchQuery)
    }

    override fun loadData(userId: String, mode: FollowModeEnum) {
        this.user = userId
        if (mode == FollowModeEnum.FOLLOWERS) {
            getFollowersList(userId)
        } else {
            getFollowedList(userId)
        }
    }

    override fun publishFavoritesChanges(model: FavoritesModel, type: UserFavoriteType, isFavorite: Boolean) {
        if (type != UserFavoriteType.USER) return

        val id = model.user?.id ?: ""
        favoritesNotificator.publishChanges(id, isFavorite, favoritesType = type)
    }

    private fun findUsers(query: String) {
        launch {
            // Search is capped at 50 results, and each profile is converted to a follower model.
            followersListInteracrtor.searchUsers(query, 50)
                .map { searchUsersList ->
                    searchUsersList.map {
                        it.toFollowerUserModel()
                    }
                }
                .subscribeIoObserveMain()
                .doOnSubscribe {
                    // resetData also clears searchQuery, so the query must be stored after it.
                    resetData()
                    searchQuery = query
                    view.showFullProgress()
                    view.setRefreshEnabled(false)
                }
                .doOnTerminate {
                    view.hideProgress()
                }
                .subscribe({
                    // A search result is a single page, so paging stops until resetData runs.
                    hasNextPage = false
                    view.setData(it)
                    val isListEmpty = it.isEmpty()
                    view.setRefreshEnabled(!isListEmpty)
                    if (isListEmpty) {
                        view.onSearchResultEmpty()
                    }
                }, {
                    AppLogger.error(it)
                    view.onSearchResultError()
                })
        }
    }
}
