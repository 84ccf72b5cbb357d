package com.valvorix.betting.model

/**
 * A signed-in user of the old REST API: the user's id and the session the server opened for them.
 */
data class UserModel(
    val userId: String? = null,
    val sessionId: String? = null
)
