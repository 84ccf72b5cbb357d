/*
 * Gson-mapped game widget settings: JSON "id" fills gameId and "isActive" fills active, and both
 * setters are private.
 */
package com.valvorix.betting.game_platform.data.model

import com.google.gson.annotations.SerializedName

class GameWidgetConfigEntity {
    @SerializedName("id")
    var gameId: String? = null
        private set

    @SerializedName("isActive")
    var active = false
        private set
}
