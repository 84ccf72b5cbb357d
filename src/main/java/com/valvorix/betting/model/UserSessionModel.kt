/*
 * Pairs a user id with a session id, with value equality from the data class.
 */
package com.valvorix.betting.model

data class UserSessionModel(
    val userId: String,
    val sessionId: String
)
