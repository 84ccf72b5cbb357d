/*
 * Holds a user's bet counts, total bet statistics, two top-line lists and a header disclaimer;
 * each part defaults to null.
 */
package com.valvorix.betting.model

import com.valvorix.betting.user.domain.model.NewSportsBetsDisclaimerItem

data class UserStatisticModel(
    val betsCount: BetsCountModel? = null,
    val totalBetsStat: TotalBetsStatModel? = null,
    val userTopLines: List<UserTopLinesModel>? = null,
    val allUserTopLines: List<UserTopLinesModel>? = null,
    val headerBetsDisclaimerItem: NewSportsBetsDisclaimerItem? = null,
)
