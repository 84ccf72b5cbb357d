/*
 * Runs a search through the favorites repository with the query text and an options map, then
 * hands the result model to the view or reports a failure, bound to the provider's lifecycle.
 */
package com.valvorix.betting.presenter.impl

import android.util.Log

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.view.SearchView

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class SearchPresenterImpl(private val repository: FavoritesRepository,
                          val view: SearchView,
                          private val provider: LifecycleProvider<*>) {

    fun search(text: String, options: HashMap<String, String>) {
        repository.search(text, options)
            .bindToLifecycle(provider)
            .subscribe({ model -> view.onSearch(model) },
            {
                // The full stack trace is logged under the AppError tag before classifying, so the
                // failure is recorded whichever view callback follows.
                Log.e("AppError", Log.getStackTraceString(it))
                if (it is UnknownHostException || it is SocketTimeoutException) {
                    view.onInternetConnectionError()
                } else {
                    view.onInnerError()
                }
            })
    }

}
