/*
 * Puts the subject and message inside a nested Data object, so Gson writes them under one "data"
 * key.
 */
package com.valvorix.betting.data.body

import com.google.gson.annotations.SerializedName

class FeedbackBody(subject: String?, message: String?) {
    @SerializedName("data")
    private val data: Data

    /**
     * With both parameters defaulted, Data can be built with either value left out.
     */
    class Data(
            @SerializedName("subject")
            val subject: String? = null,
            @SerializedName("message")
            val message: String? = null
    )

    init {
        data = Data(subject, message)
    }
}
