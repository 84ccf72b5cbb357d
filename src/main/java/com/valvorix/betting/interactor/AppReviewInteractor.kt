/*
 * Declares two Completable calls that report a review's completion or its error.
 */
package com.valvorix.betting.interactor

import io.reactivex.Completable

interface AppReviewInteractor {

    fun reviewCompleted(): Completable

    fun reviewError(): Completable
}
