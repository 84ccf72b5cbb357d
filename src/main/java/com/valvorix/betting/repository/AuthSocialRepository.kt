/*
 * Declares signing in with a VK token or a Google token, each yielding one UserAuthModel; the VK
 * user id may be null.
 */
package com.valvorix.betting.repository

import com.valvorix.betting.model.UserAuthModel
import io.reactivex.Single

interface AuthSocialRepository {

    /**
     * Auth by VK
     */
    fun authByVk(token: String, uid: String?): Single<UserAuthModel>

    /**
     * Auth by Google
     */
    fun authByGoogle(token: String): Single<UserAuthModel>

}
