/*
 * Defines the data operations the verification interactor relies on: verification-status checks,
 * email and phone confirmation calls, user id and session storage, and country phone code lookups.
 * The interactor observes operations returning Single<*> only for success or failure;
 * getCodeByPosition and getPhoneNumber are synchronous.
 */
package com.valvorix.betting.verification.domain.repository

import com.valvorix.betting.model.AccountModel
import com.valvorix.betting.model.UserSessionModel
import com.valvorix.betting.verification.data.model.CountryCodeModel
import io.reactivex.Completable
import io.reactivex.Single

interface VerificationRepository {

    fun needPhoneVerification(): Single<Boolean>

    fun needEmailVerification(): Single<Boolean>

    fun requestEmailConfirmation(): Single<*>

    fun getUserEmail(): Single<String>

    fun sendCodeToPhoneNumber(phoneNumber: String): Single<*>

    fun confirmPhoneNumber(phoneNumber: String, code: String): Single<*>

    fun checkUserId(id: String): Single<Boolean>

    fun confirmEmail(token: String): Single<UserSessionModel>

    fun setAndReturnUserSession(session: UserSessionModel): Single<UserSessionModel>

    fun setUserAccount(account: AccountModel): Completable

    fun getCountryPhoneCodes(): Single<List<CountryCodeModel>>

    fun getCodeByPosition(position: Int): String

    fun getPhoneNumber(): String
}
