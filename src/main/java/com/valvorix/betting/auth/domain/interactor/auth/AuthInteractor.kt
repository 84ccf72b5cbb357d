/*
 * Declares the sign-in flows, each returning the signed-in user model, plus first-launch and
 * onboarding flags.
 */
package com.valvorix.betting.auth.domain.interactor.auth

import com.valvorix.betting.model.UserAuthModel

import io.reactivex.Single

interface AuthInteractor {

    /**
     * In the implementation shown, this reads a stored flag and clears it, so only the first call
     * emits true.
     */
    fun isFirstRun(): Single<Boolean>

    fun isShowOnBoardingAfterAuth(): Single<Boolean>

    fun authByGoogle(token: String): Single<UserAuthModel>

    fun authByVk(token: String, secret: String?): Single<UserAuthModel>

    fun signUp(email: String, password: String): Single<UserAuthModel>

    fun authByEmail(email: String, password: String): Single<UserAuthModel>
}
