/*
 * One top-line entry: the nested LineEntity with its count and roi. Both numbers are 0 when
 * missing.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class UserTopLinesEntity(
    @SerializedName("line")
    val line: LineEntity? = null,
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("roi")
    val roi: Float = 0f
)
