/*
 * Handles phone and email verification by combining GraphQL requests through the Apollo client
 * with the account, user and settings stored in preferences. Network calls are wrapped as RxJava
 * Singles; most pass the response through Rx2ApolloExtension.checkForErrors, then take the payload
 * or fail with a ServerException named after this class. Two values live only in this instance:
 * the number last given to sendCodeToPhoneNumber and the cached country codes. getCodeByPosition
 * reads that cache, so it returns an empty string until getCountryPhoneCodes has succeeded.
 */
package com.valvorix.betting.verification.data.repository

import com.apollographql.apollo.ApolloClient
import com.valvorix.betting.ConfirmEmailMutation
import com.valvorix.betting.ConfirmPhoneNumberMutation
import com.valvorix.betting.CountriesPhoneCodesQuery
import com.valvorix.betting.SendCodeToPhoneNumberMutation
import com.valvorix.betting.SendEmailConfirmationTokenMutation
import com.valvorix.betting.apollo.Rx2ApolloExtension
import com.valvorix.betting.config.ConfigKey
import com.valvorix.betting.exceptions.ServerException
import com.valvorix.betting.model.AccountModel
import com.valvorix.betting.model.UserSessionModel
import com.valvorix.betting.utils.preference.PreferenceUtils
import com.valvorix.betting.verification.data.mapper.VerificationDataMapper
import com.valvorix.betting.verification.data.model.CountryCodeModel
import com.valvorix.betting.verification.domain.repository.VerificationRepository
import io.reactivex.Completable
import io.reactivex.Single

class VerificationRepositoryImpl(
    private val service: ApolloClient,
    private val utils: PreferenceUtils,
    private val mapper: VerificationDataMapper
) : VerificationRepository {


    /**
     * Empty means not loaded yet; an empty list from the server is stored as empty, so it is
     * fetched again on the next call.
     */
    private var codesList: List<CountryCodeModel> = emptyList()
    /**
     * Holds an empty string until sendCodeToPhoneNumber runs.
     */
    private var phoneNumber: String = ""

    override fun getPhoneNumber(): String = phoneNumber

    /**
     * With no stored account the result is false. Otherwise it is true only when phoneConfirmed is
     * false and the NEED_PHONE_VERIFICATION setting is true.
     */
    override fun needPhoneVerification(): Single<Boolean> = Single.fromCallable {
        !(utils.getAccount()?.phoneConfirmed ?: return@fromCallable false) && utils.getBooleanSettings(
            ConfigKey.NEED_PHONE_VERIFICATION
        )
    }

    /**
     * A missing account gives false, so verification is asked for only when an account exists and
     * is not confirmed.
     */
    override fun needEmailVerification(): Single<Boolean> =
        Single.fromCallable { !(utils.getAccount()?.confirmed ?: return@fromCallable false) }

    /**
     * Emits the stored user email, or an empty string when none is saved.
     */
    override fun getUserEmail(): Single<String> = Single.fromCallable { utils.getUserEmail() ?: "" }

    /**
     * The email is read when this method is called, not when the Single is subscribed. A missing
     * email is sent as an empty string.
     */
    override fun requestEmailConfirmation(): Single<*> = Rx2ApolloExtension.from(
        service.mutate(
            SendEmailConfirmationTokenMutation(
                email = utils.getUserEmail() ?: ""
            )
        )
    ).flatMap { Rx2ApolloExtension.checkForErrors(it) }

    override fun sendCodeToPhoneNumber(number: String): Single<*> {
        // The number is stored before the request, so getPhoneNumber returns it even if sending
        // fails.
        phoneNumber = number
        return Rx2ApolloExtension.from(service.mutate(SendCodeToPhoneNumberMutation(phoneNumber = number)))
            .flatMap {
                Rx2ApolloExtension.checkForErrors(it)
            }.flatMap {
                // A null sendCodeToPhoneNumber payload becomes a ServerException error.
                it.data?.sendCodeToPhoneNumber?.let { result -> return@flatMap Single.just(result) }
                    ?: return@flatMap Single.error<Exception>(ServerException(javaClass.name))
            }
    }


    override fun confirmPhoneNumber(number: String, code: String): Single<*> =
        Rx2ApolloExtension.from(
            service.mutate(
                ConfirmPhoneNumberMutation(
                    phoneNumber = number,
                    code = code
                )
            )
        ).flatMap {
            Rx2ApolloExtension.checkForErrors(it)
        }.flatMap {
            // On success, the stored account is replaced by a copy with phoneConfirmed set to true
            // before the result is emitted.
            it.data?.confirmPhoneNumber?.let { result ->
                return@flatMap Completable
                    .fromCallable {
                        val currentAccount = utils.getAccount()
                        val newAccount = currentAccount?.copy(phoneConfirmed = true)
                        utils.setAccount(newAccount)
                    }
                    .andThen(Single.just(result))
            } ?: return@flatMap Single.error<Exception>(ServerException(javaClass.name))
        }

    /**
     * Unlike the other mutations, there is no checkForErrors step here. The session is only built
     * and returned, not saved; setAndReturnUserSession can store it.
     */
    override fun confirmEmail(token: String): Single<UserSessionModel> =
        Rx2ApolloExtension.from(service.mutate(ConfirmEmailMutation(token = token)))
            .flatMap {
                it.data?.confirmEmail?.let { data ->
                    val token = data.session.fragments.userSessionFragment.token
                    val userId = data.session.fragments.userSessionFragment.userID
                    return@flatMap Single.just(
                        UserSessionModel(
                            userId,
                            token
                        )
                    )
                } ?: return@flatMap Single.error<UserSessionModel>(ServerException(javaClass.name))
            }


    override fun getCountryPhoneCodes(): Single<List<CountryCodeModel>> {
        // Codes are loaded once and kept for later calls
        if (codesList.isNotEmpty()) return Single.just(codesList)
        // No request is shared between callers, so calls made before the first one finishes each
        // send their own query.
        return Rx2ApolloExtension.from(service.query(CountriesPhoneCodesQuery()))
            .flatMap {
                it.data?.countriesPhoneCodes?.let { result ->
                    codesList = mapper.transform(result.list)
                    return@flatMap Single.just(codesList)
                }
                    ?: return@flatMap Single.error<List<CountryCodeModel>>(ServerException(javaClass.name))
            }
    }

    override fun checkUserId(userIdFromAppLink: String): Single<Boolean> {
        return Single.fromCallable {
            // Returns false when no user is stored, because the null userId never equals the given
            // string.
            utils.getUser()?.userId == userIdFromAppLink
        }
    }

    override fun setAndReturnUserSession(user: UserSessionModel): Single<UserSessionModel> {
        return Single.fromCallable {
            utils.setUser(user)
            user
        }
    }

    override fun setUserAccount(accountModel: AccountModel): Completable = Completable.fromCallable{
        utils.setAccount(accountModel)
    }

    override fun getCodeByPosition(i: Int): String {
        // Only -1 and positions at or past the end are mapped to an empty string. With three
        // cached codes, position 3 gives an empty string and position 0 gives the first code.
        return if (i < codesList.size && i != -1) codesList[i].phoneCode else ""
    }

}
