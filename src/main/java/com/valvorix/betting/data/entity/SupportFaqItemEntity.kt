/*
 * Question and answer are non-null in Kotlin, but Gson fills the fields without the constructor,
 * so missing keys can still leave them null.
 */
package com.valvorix.betting.data.entity

import com.google.gson.annotations.SerializedName

data class SupportFaqItemEntity(
        @SerializedName("question")
        val question: String,
        @SerializedName("answer")
        val answer: String
)
