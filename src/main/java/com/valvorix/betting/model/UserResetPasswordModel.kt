package com.valvorix.betting.model

/**
 * The answer to a password reset request: whether the server sent the reset mail.
 */
data class UserResetPasswordModel(
    val sent: Boolean = false
)
