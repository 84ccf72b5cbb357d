/*
 * Loads two user lists for one id, followers from followersRepository and followed entries from
 * favoritesRepository, and reports each to a FollowersListView. Both methods take the same path.
 * The repository observable is bound to provider's lifecycle. A non-empty result goes to the list
 * callback and an empty one to a separate empty callback. Any error is logged under the "AppError"
 * tag and then mapped to a connection error or an inner error.
 */
package com.valvorix.betting.presenter.impl

import android.util.Log
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.repository.FollowersRepository
import com.valvorix.betting.view.FollowersListView
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class FollowersListPresenterImpl(private val favoritesRepository: FavoritesRepository,
                                 private val followersRepository: FollowersRepository,
                                 val view: FollowersListView,
                                 private val provider: LifecycleProvider<*>) {

    fun getFollowersList(id: String, options: MutableMap<String, String>) {
        // bindToLifecycle ends the subscription when provider reaches its matching lifecycle
        // event, so no callback reaches the view after that.
        followersRepository.getFollowersList(id, options)
                .bindToLifecycle(provider)
                .subscribe(
                        { model ->
                            if (model.isNotEmpty()) {
                                view.onFollowersList(model)
                            } else view.onFollowersListEmpty()
                        },
                        { error ->
                            Log.e("AppError", Log.getStackTraceString(error))
                            // Only host lookup failures and socket timeouts count as connectivity
                            // problems; any other throwable, including server or parsing errors,
                            // goes to onInnerError.
                            if (error is UnknownHostException || error is SocketTimeoutException) view.onInternetConnectionError()
                            else view.onInnerError()
                        }
                )
    }

    fun getFollowedList(id: String, options: MutableMap<String, String>) {
        // Same flow as getFollowersList, with the favorites list feeding the followed callbacks
        // and the shared error callbacks.
        favoritesRepository.getFavoritesList(id, options)
                .bindToLifecycle(provider)
                .subscribe(
                        { model ->
                            if (model.isNotEmpty()) {
                                view.onFollowedList(model)
                            } else view.onFollowedListEmpty()
                        },
                        { error ->
                            Log.e("AppError", Log.getStackTraceString(error))
                            if (error is UnknownHostException || error is SocketTimeoutException) view.onInternetConnectionError()
                            else view.onInnerError()
                        }
                )
    }
}
