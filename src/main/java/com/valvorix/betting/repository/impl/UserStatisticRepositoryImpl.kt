/*
 * Fetches a user's statistics from the API and turns the response into a UserStatisticModel,
 * formatting coefficients by the write type stored in preferences.
 */
package com.valvorix.betting.repository.impl

import com.valvorix.betting.data.net.ApiRest
import com.valvorix.betting.exceptions.ServerException
import com.valvorix.betting.mapper.UserStatisticModelDataMapper
import com.valvorix.betting.model.UserStatisticModel
import com.valvorix.betting.repository.UserStatisticRepository
import com.valvorix.betting.utils.preference.PreferenceUtils
import io.reactivex.Single

class UserStatisticRepositoryImpl(
    private val api: ApiRest,
    private val preferenceUtils: PreferenceUtils,
) : UserStatisticRepository {

    private val mapper: UserStatisticModelDataMapper = UserStatisticModelDataMapper()

    override fun getUserStatistic(userId: String): Single<UserStatisticModel> {
        return api.getUserStatistic(userId)
            .flatMap {
                // A response without a result fails the Single with a ServerException whose
                // message is this class's name. Otherwise the mapper receives the preference value
                // as it is read when the response arrives.
                if (it.result == null) {
                    Single.error(ServerException(javaClass.toString()))
                } else Single.just(mapper.transform(it.result, preferenceUtils.getCoeffWriteType()))
            }
    }
}
