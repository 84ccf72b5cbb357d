/*
 * Contract for fetching one user's statistics as a single RxJava result.
 */
package com.valvorix.betting.user.domain.interactor.statistic

import com.valvorix.betting.model.UserStatisticModel

import io.reactivex.Single

interface UserStatisticInteractor {

    fun getUserStatistic(userId: String): Single<UserStatisticModel>
}
