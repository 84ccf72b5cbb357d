/*
 * Declares the verification use cases as Rx streams: checking whether phone and email still need
 * verifying, sending and confirming phone codes, requesting and confirming email, and listing
 * country phone codes.
 */
package com.valvorix.betting.verification.domain.interactor

import io.reactivex.Completable
import io.reactivex.Single
import kotlin.Pair

interface VerificationInteractor {
    fun needPhoneAndEmailVerification(): Single<Pair<Boolean, Boolean>>
    fun requestEmailConfirmation(): Completable
    fun getUserEmail(): Single<String>
    fun sendCodeToPhoneNumber(number: String): Completable
    fun resendCodeToPhoneNumber(): Completable
    fun confirmPhoneNumber(code: String): Completable
    fun confirmEmailAndCheckSession(token: String): Completable
    fun getCountryPhoneCodes(): Single<List<String>>
    fun getPhoneNumber(): String
    fun setCurrentCodePosition(position: Int)
}
