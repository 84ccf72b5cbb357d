/*
 * Declares registering with an email and password, yielding a UserAuthModel.
 */
package com.valvorix.betting.repository

import com.valvorix.betting.model.UserAuthModel
import io.reactivex.Single

interface SignUpRepository {

    /**
     * Sign up
     */
    fun signUp(email: String, password: String): Single<UserAuthModel>

}
