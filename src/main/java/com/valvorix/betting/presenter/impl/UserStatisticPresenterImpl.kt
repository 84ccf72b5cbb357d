/*
 * Fetches a user's statistics by id and shows them in the view, wrapping the request in a progress
 * indicator that is shown before the call and hidden on success or failure.
 */
package com.valvorix.betting.presenter.impl

import android.util.Log

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.valvorix.betting.repository.UserStatisticRepository
import com.valvorix.betting.view.UserStatisticView

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class UserStatisticPresenterImpl(private val repository: UserStatisticRepository,
                                 val view: UserStatisticView,
                                 private val provider: LifecycleProvider<*>) {

    fun getUserStatistic(userId: String) {
        // Shown before subscribing so the indicator is visible while the request runs.
        view.showProgress()
        repository.getUserStatistic(userId)
            .bindToLifecycle(provider)
            .subscribe(
                {
                    view.hideProgress()
                    view.onStatistic(it)
                },
                {
                    // Hidden first on failure too, so the indicator does not stay up when an error
                    // callback follows.
                    view.hideProgress()
                    Log.e("AppError", Log.getStackTraceString(it))
                    if (it is UnknownHostException || it is SocketTimeoutException) {
                        view.onStatisticConnectionError()
                    } else {
                        view.onInnerError()
                    }
                })
    }

}
