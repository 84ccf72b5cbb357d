/*
 * Declares checking a session token, which yields a list of account models.
 */
package com.valvorix.betting.repository

import com.valvorix.betting.model.AccountModel
import io.reactivex.Single

interface CheckSessionRepository {
    /**
     * Check session
     */
    fun checkSession(token: String): Single<List<AccountModel>>
}
