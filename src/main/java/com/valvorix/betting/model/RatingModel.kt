/*
 * Per-user rating entry; rank is the only field reassignable after construction.
 */
package com.valvorix.betting.model

data class RatingModel(
    val userId: String? = null,
    var rank: Int = 0,
    val betsCount: Int = 0,
    val roi: Float = 0f,
    val user: ProfileModel? = null
)
