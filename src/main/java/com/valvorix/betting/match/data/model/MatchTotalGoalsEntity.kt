/*
 * Maps JSON keys 0.5 through 4.5 to one TotalGoalsEntity each; the annotations are needed because
 * those keys are not valid Kotlin names, and Gson matches by key, so declaration order does not
 * matter.
 */
package com.valvorix.betting.match.data.model

import com.google.gson.annotations.SerializedName

class MatchTotalGoalsEntity {

    @SerializedName("4.5")
    var overFourAndAHalf: TotalGoalsEntity? = null
        private set

    @SerializedName("0.5")
    var overHalf: TotalGoalsEntity? = null
        private set

    @SerializedName("1.5")
    var overOneAndAHalf: TotalGoalsEntity? = null
        private set

    @SerializedName("3.5")
    var overThreeAndAHalf: TotalGoalsEntity? = null
        private set

    @SerializedName("2.5")
    var overTwoAndAHalf: TotalGoalsEntity? = null
        private set

}
