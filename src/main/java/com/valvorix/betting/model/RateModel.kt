package com.valvorix.betting.model

/**
 * The app-rating state, stored as Gson JSON. count is the number of app launches; the rate
 * prompts are picked from it and from the user's answers.
 */
data class RateModel(
    val count: Int = 0,
    var rate: Boolean = false,
    var dislike: Boolean = false,
    var isShow: Boolean = false,
    val isReviewed: Boolean = false,
    val isCompleted: Boolean = false
)
