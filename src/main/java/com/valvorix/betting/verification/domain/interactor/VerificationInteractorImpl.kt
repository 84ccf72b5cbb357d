/*
 * Implements the verification use cases on top of VerificationRepository, turning repository
 * Singles into the Completables and Singles that the interface declares. Phone numbers are built
 * from the country code at currentPhoneCodePosition. getCountryPhoneCodes resets that position to
 * 0 on a non-empty list, and setCurrentCodePosition changes it afterwards, so codes should be
 * loaded or a position set before sendCodeToPhoneNumber. Email confirmation chains a user-id
 * check, session storage, a session check and account storage, and CheckSessionRepository is used
 * only for the session check.
 */
package com.valvorix.betting.verification.domain.interactor

import com.valvorix.betting.exceptions.EmptyCodesListException
import com.valvorix.betting.exceptions.NotSameUserIdException
import com.valvorix.betting.repository.CheckSessionRepository
import com.valvorix.betting.verification.data.model.CountryCodeModel
import com.valvorix.betting.verification.domain.repository.VerificationRepository
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kotlin.Pair

class VerificationInteractorImpl(
    private val verificationRepository: VerificationRepository,
    private val checkSessionRepository: CheckSessionRepository
) : VerificationInteractor {

    /**
     * Index into the repository's country code list; it stays -1 until codes are loaded or a
     * position is set.
     */
    private var currentPhoneCodePosition: Int = -1

    override fun setCurrentCodePosition(position: Int) {
        currentPhoneCodePosition = position
    }

    override fun needPhoneAndEmailVerification(): Single<Pair<Boolean, Boolean>> {
        // Both checks are subscribed on the io scheduler so they run in parallel; the pair is
        // (phone, email), and an error from either fails the whole Single.
        return Single.zip(
            verificationRepository.needPhoneVerification().subscribeOn(Schedulers.io()),
            verificationRepository.needEmailVerification().subscribeOn(Schedulers.io()),
            BiFunction { phoneVerification: Boolean, emailVerification: Boolean -> Pair(phoneVerification, emailVerification) }
        )
    }

    override fun requestEmailConfirmation(): Completable {
        // ignoreElement drops whatever the repository emits and keeps only success or error.
        return verificationRepository.requestEmailConfirmation().ignoreElement()
    }

    override fun getUserEmail(): Single<String> {
        return verificationRepository.getUserEmail()
    }

    override fun sendCodeToPhoneNumber(number: String): Completable {
        return verificationRepository.sendCodeToPhoneNumber(getPhoneNumberWithCode(number)).ignoreElement()
    }

    override fun resendCodeToPhoneNumber(): Completable {
        // Resends to the number the repository reports rather than rebuilding it from the selected
        // code.
        return verificationRepository.sendCodeToPhoneNumber(getPhoneNumber()).ignoreElement()
    }

    override fun confirmPhoneNumber(code: String): Completable {
        return verificationRepository.confirmPhoneNumber(getPhoneNumber(), code).ignoreElement()
    }

    override fun confirmEmailAndCheckSession(token: String): Completable {
        // The token's user id must match the current user first; on a mismatch confirmEmail is
        // never called.
        // Deferred, so a token the id can't be read from fails down the stream, not here.
        return Single.defer { verificationRepository.checkUserId(getIdFromToken(token)) }
            .flatMapCompletable { isIdTheSame ->
                if (isIdTheSame) {
                    // Runs in order: confirmEmail yields a session, it is stored and returned, its
                    // sessionId is checked, and the first account found is stored; an empty
                    // account list completes without storing anything.
                    verificationRepository.confirmEmail(token)
                        .flatMap {
                            verificationRepository.setAndReturnUserSession(it)
                        }
                        .flatMap {
                            checkSessionRepository.checkSession(it.sessionId)
                        }
                        .flatMapCompletable { list ->
                            if (list.isNotEmpty()) {
                                verificationRepository.setUserAccount(list.first())
                            } else {
                                Completable.complete()
                            }
                        }

                } else {
                    Completable.error(NotSameUserIdException())
                }
            }
    }

    override fun getCountryPhoneCodes(): Single<List<String>> {
        // An empty list fails with EmptyCodesListException; otherwise the selection resets to the
        // first code before the list is formatted.
        return verificationRepository.getCountryPhoneCodes()
            .flatMap { list ->
                if (list.isNotEmpty()) {
                    setCurrentCodePosition(0)
                    Single.just(list)
                } else {
                    Single.error(EmptyCodesListException())
                }
            }
            .map { transformPhoneCodesList(it) }
    }

    override fun getPhoneNumber(): String {
        return verificationRepository.getPhoneNumber()
    }

    private fun transformPhoneCodesList(list: List<CountryCodeModel>): List<String> {
        // For example, countryName "Chad" with phoneCode "235" becomes "Chad +235".
        return list.map { "${it.countryName} +${it.phoneCode}" }
    }

    private fun getPhoneNumberWithCode(number: String): String {
        // Example: code "+1-684" at the current position and number "5551234" give "+16845551234".
        return removeHyphenFromCode(verificationRepository.getCodeByPosition(currentPhoneCodePosition)) + number
    }

    private fun removeHyphenFromCode(code: String): String {
        return code.replace("-", "")
    }

    // The user id is the part of the token before the first ':'
    private fun getIdFromToken(token: String): String {
        return token.substring(0, token.indexOf(":"))
    }
}
