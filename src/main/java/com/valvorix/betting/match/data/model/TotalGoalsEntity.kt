/*
 * Gson-parsed pair of counts, matches and goalsOver, each 0 when its key is missing.
 */
package com.valvorix.betting.match.data.model

import com.google.gson.annotations.SerializedName

class TotalGoalsEntity {
    @SerializedName(value = "matches")
    val matches = 0

    @SerializedName(value = "goals_over")
    val goalsOver = 0

}
