/*
 * Bundles user and session ids with a profile, an account list and a created flag.
 */
package com.valvorix.betting.model

data class UserAuthModel(
    val userId: String,
    val sessionId: String,
    val created: Boolean,
    val profile: ProfileExtendedModel,
    val accounts: List<AccountModel>
)
