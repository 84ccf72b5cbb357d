/*
 * Loads rating lists from the repository and shows them to the view, wrapping each request in
 * showProgress and hideProgress. The user's own entry comes from a second request made with the
 * user-specific options, and it is shown together with the size of the full list.
 */
package com.valvorix.betting.presenter.impl

import android.util.Log
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.valvorix.betting.model.RatingModel
import com.valvorix.betting.repository.RatingRepository
import com.valvorix.betting.view.RatingView
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class RatingPresenterImpl(private val ratingRepository: RatingRepository,
                          private val view: RatingView,
                          private val provider: LifecycleProvider<*>): RatingPresenter {

    override fun getRatingList(options: Map<String, String>) {
        // hideProgress is called in both the success and the error handler, so the indicator is
        // cleared however the request ends.
        view.showProgress()
        ratingRepository.getRatingList(options)
            .bindToLifecycle(provider)
            .subscribe({
                view.hideProgress()
                if (it.isEmpty()) {
                    view.onRatingEmpty()
                } else {
                    view.onRatingList(it)
                }
            }, {
                view.hideProgress()
                Log.getStackTraceString(it)
                if (it is UnknownHostException || it is SocketTimeoutException) {
                    view.onInternetConnectionError()
                } else {
                    view.onInnerError()
                }
            })
    }

    override fun getRatingByUserId(optionsWithId: Map<String, String>, options: Map<String, String>) {
        view.showProgress()
        // Written by the combiner and read by the success handler. It stays null when the
        // user-specific list is empty, and onUserRating then receives null.
        var userModel: RatingModel? = null
        // The first request supplies the list that is shown; the second supplies only its first
        // element. For a list of 50 entries and a user list [u], the view gets onUserRating(u, 50)
        // and then the 50 entries. Nothing is shown until both requests have emitted.
        Observable.combineLatest<List<RatingModel>, List<RatingModel>, List<RatingModel>>(
            ratingRepository.getRatingList(options),
            ratingRepository.getRatingList(optionsWithId),
            BiFunction { ratingList, list ->
                if (list.isNotEmpty())
                    userModel = list[0]
                ratingList
            })
            .bindToLifecycle(provider)
            .subscribe({
                view.hideProgress()
                if (it.isEmpty()) {
                    view.onRatingEmpty()
                } else {
                    view.onUserRating(userModel, it.size)
                    view.onRatingList(it)
                }
            }, {
                view.hideProgress()
                Log.getStackTraceString(it)
                if (it is UnknownHostException || it is SocketTimeoutException) {
                    view.onInternetConnectionError()
                } else {
                    view.onInnerError()
                }
            })
    }
}
