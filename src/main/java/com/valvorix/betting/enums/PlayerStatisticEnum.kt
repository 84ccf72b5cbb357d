/*
 * Player statistic kinds that Gson maps from lowercase JSON names such as "goalkeeper".
 */
package com.valvorix.betting.enums

import com.google.gson.annotations.SerializedName

enum class PlayerStatisticEnum {
    @SerializedName("bombardier")
    PLAYER_BOMBARDIER,

    @SerializedName("violation")
    PLAYER_VIOLATION,

    @SerializedName("goalkeeper")
    PLAYER_GOALKEEPER;

}
