/*
 * Gson fills one MatchTotalGoalsEntity per period (base time, first half, second half), leaving
 * any period null when its key is absent.
 */
package com.valvorix.betting.match.data.model

import com.google.gson.annotations.SerializedName

class MatchPeriodsTotalGoalsEntity {

    @SerializedName("base_time")
    var baseTime: MatchTotalGoalsEntity? = null
        private set

    @SerializedName("first_half")
    var firstHalf: MatchTotalGoalsEntity? = null
        private set

    @SerializedName("second_half")
    var secondHalf: MatchTotalGoalsEntity? = null
        private set

}
