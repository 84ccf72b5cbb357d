/*
 * Loads a user's statistics from the repository and, when a result arrives, copies the model with
 * a header disclaimer. The disclaimer is a NewSportsBetsDisclaimerItem only when the locale check
 * passes; otherwise the field is set to null.
 */
package com.valvorix.betting.user.domain.interactor.statistic

import com.valvorix.betting.model.UserStatisticModel
import com.valvorix.betting.repository.UserStatisticRepository
import com.valvorix.betting.user.domain.model.NewSportsBetsDisclaimerItem
import com.valvorix.betting.utils.LocaleUtils

import io.reactivex.Single

class UserStatisticInteractorImpl(
    private val userStatisticRepository: UserStatisticRepository
) : UserStatisticInteractor {

    override fun getUserStatistic(userId: String): Single<UserStatisticModel> =
        userStatisticRepository.getUserStatistic(userId)
            .map {
                it.copy(
                    headerBetsDisclaimerItem = if (needShowNewSportsDescription()) {
                        NewSportsBetsDisclaimerItem()
                    } else {
                        null
                    }
                )
            }

    private fun needShowNewSportsDescription() = LocaleUtils.isRussianLocale()
}
