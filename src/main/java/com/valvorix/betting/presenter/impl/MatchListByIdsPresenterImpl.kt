/*
 * Loads the matches for one category id from MatchRepository and passes them to a
 * MatchListByIdsView, logging any failure under "AppError" before mapping it to a view callback.
 */
package com.valvorix.betting.presenter.impl

import android.util.Log
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.repository.MatchRepository
import com.valvorix.betting.view.MatchListByIdsView
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class MatchListByIdsPresenterImpl(private val matchRepository: MatchRepository,
                                  val view: MatchListByIdsView,
                                  private val provider: LifecycleProvider<*>) {

    fun getMatchListByIds(categoryId: Int, options: MutableMap<String, String>) {
        // Bound to provider's lifecycle; each emitted list, empty or not, is passed unchanged to
        // onMatchListByIds.
        matchRepository.getMatchListByIds(categoryId, options)
                .bindToLifecycle(provider)
                .subscribe(
                        { list ->
                            view.onMatchListByIds(list)
                        },
                        { error ->
                            Log.e("AppError", Log.getStackTraceString(error))
                            // This view has its own connection-error callback for host lookup
                            // failures and timeouts; other errors go to onInnerError.
                            if (error is UnknownHostException || error is SocketTimeoutException) view.onMatchListByIdsConnectionError()
                            else view.onInnerError()
                        })
    }

}
