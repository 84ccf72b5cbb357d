/*
 * Wraps a single result flag from JSON, false when the key is missing.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

class ResultEntity {

    @SerializedName("result")
    val result: Boolean = false
}
