/*
 * Holds an account's id, type and confirmation flags; only phoneConfirmed can change.
 */
package com.valvorix.betting.model

data class AccountModel(
    val id: String,
    val type: String,
    val confirmed: Boolean,
    var phoneConfirmed: Boolean
)
