/*
 * A pair of nullable name and type strings; either stays null when its key is missing.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class LineEntity {
    @SerializedName("name")
    val name: String? = null

    @SerializedName("type")
    val type: String? = null
}
