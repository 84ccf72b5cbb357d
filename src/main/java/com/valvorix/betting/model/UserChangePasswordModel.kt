package com.valvorix.betting.model

/**
 * The answer to a password change: whether the server changed it.
 */
data class UserChangePasswordModel(
    val changed: Boolean = false
)
