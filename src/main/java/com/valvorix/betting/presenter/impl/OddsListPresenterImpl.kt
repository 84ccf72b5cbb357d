/*
 * Fetches football odds for several matches one after another and shows them to the view as one
 * flat list, or reports an empty result or an error.
 */
package com.valvorix.betting.presenter.impl

import android.util.Log
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.valvorix.betting.repository.OddsRepository
import com.valvorix.betting.view.OddsListView
import io.reactivex.Single
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class OddsListPresenterImpl(private val repository: OddsRepository, val view: OddsListView,
                            private val provider: LifecycleProvider<*>): OddsListPresenter {
    override fun getOddsList(matchIds: Array<String>, options: Map<String, String>) {
        // concat subscribes to each request only after the previous one succeeds, so the list
        // keeps the order of matchIds. For two ids yielding 3 and 0 odds, the view gets 3 items.
        // An empty array gives an empty list, and any failure discards all results.
        Single.concat(matchIds.map { repository.getFootballOddsList(it, options) }).flatMapIterable { it.first }.toList().
            bindToLifecycle(provider).
            subscribe({
                if (it.isEmpty()) {
                    view.onEmptyOddsList()
                } else {
                    view.onOddsList(it)
                }
            }, {
                Log.e("AppError", Log.getStackTraceString(it))
                if (it is SocketTimeoutException || it is UnknownHostException) {
                    view.onInternetConnectionError()
                } else
                    view.onOddsInnerError()
            })
    }

}
