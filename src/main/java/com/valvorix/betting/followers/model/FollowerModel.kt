/*
 * Holds one listed user; isFavorite and isLast stay mutable after construction.
 */
package com.valvorix.betting.followers.model

data class FollowerModel(
    val id: String,
    val name: String,
    val avatar: String? = null,
    val roi: Float,
    var isFavorite: Boolean,
    var isLast: Boolean = false
)
