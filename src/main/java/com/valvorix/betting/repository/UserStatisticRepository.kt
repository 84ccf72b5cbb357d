/*
 * Declares fetching one user's statistic model by user id as an RxJava Single.
 */
package com.valvorix.betting.repository

import com.valvorix.betting.model.UserStatisticModel
import io.reactivex.Single

interface UserStatisticRepository {

    /**
     * Get user statistic
     */
    fun getUserStatistic(userId: String): Single<UserStatisticModel>
}
