/*
 * Declares signing in with an email and password, yielding one UserAuthModel through an RxJava
 * Single.
 */
package com.valvorix.betting.repository

import com.valvorix.betting.model.UserAuthModel
import io.reactivex.Single

interface AuthEmailRepository {

    /**
     * Auth by email
     */
    fun authByEmail(email: String, password: String): Single<UserAuthModel>
}
