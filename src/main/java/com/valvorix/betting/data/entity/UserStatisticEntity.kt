/*
 * Brings together a user's bet counts, the aggregate figures and the top lines. userTopLines
 * defaults to an empty list when the key is missing, but an explicit JSON null still sets it to
 * null.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName
import java.util.Collections

class UserStatisticEntity(
    @SerializedName("bets_count")
    val betsCount: BetsCountEntity? = null,
    @SerializedName("total_bets_stat")
    val totalBetsStat: TotalBetsStatEntity? = null,
    @SerializedName("user_top_lines")
    val userTopLines: List<UserTopLinesEntity> = Collections.emptyList()
)
