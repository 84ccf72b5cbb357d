package com.valvorix.betting.presenter.impl

import android.util.Log
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.view.FavoritesListView
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Loads the favorites list for an id and hands it to FavoritesListView.
 */
class FavoritesListPresenterImpl(private val repository: FavoritesRepository,
                                 val view: FavoritesListView,
                                 private val provider: LifecycleProvider<*>) {
    fun getFavoritesList(id: String, options: Map<String, String>) {
        // Today's repository takes the id only (options is not sent) and returns the lists by kind,
        // turned into FavoritesModel rows here. Errors are logged under "AppError", then split
        // into connection and inner errors.
        repository.getFavoritesList(id)
                .bindToLifecycle(provider)
                .subscribe({ list ->
                    view.onFavoritesList(list.teams.map { FavoritesModel(team = it) } + list.tours.map { FavoritesModel(tournament = it) } +
                            list.users.map { FavoritesModel(user = it) } + list.matches.map { FavoritesModel(match = it) })
                }, { throwable ->
                    Log.e("AppError", Log.getStackTraceString(throwable))
                    when (throwable) {
                        is UnknownHostException, is SocketTimeoutException ->
                            view.onInternetConnectionError()
                        else -> view.onInnerError()
                    }
                })
    }
}
