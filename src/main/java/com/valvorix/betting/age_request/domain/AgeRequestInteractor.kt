/*
 * Domain contract for storing whether the user confirmed being eighteen or older.
 */
package com.valvorix.betting.age_request.domain

import io.reactivex.Completable

interface AgeRequestInteractor {

    fun setHas18Age(has18Age: Boolean): Completable

}
