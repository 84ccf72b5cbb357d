/*
 * Signs a user in with a Google or VK token through GraphQL mutations and returns a UserAuthModel.
 * Both methods share one pipeline. They send the mutation and pass the response through
 * Rx2ApolloExtension.checkForErrors. They then walk to the auth result fragment and map it with
 * the shared AuthDataMapper. A missing link anywhere fails the Single with a ServerException
 * carrying this class's name.
 */
package com.valvorix.betting.repository.impl

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.valvorix.betting.AuthByGoogleMutation
import com.valvorix.betting.AuthByVkMutation
import com.valvorix.betting.apollo.Rx2ApolloExtension
import com.valvorix.betting.exceptions.ServerException
import com.valvorix.betting.fragment.UserAuthResultFragment
import com.valvorix.betting.mapper.AuthDataMapper
import com.valvorix.betting.model.UserAuthModel
import com.valvorix.betting.repository.AuthSocialRepository
import io.reactivex.Single

/**
 * Реализация [AuthSocialRepository]
 *
 * @property service Сервис для работы с GraphQL
 * @property mapper Маппер для преобразования [UserAuthResultFragment] в [UserAuthModel]
 */
class AuthSocialRepositoryImpl(
    private val service: ApolloClient
) : AuthSocialRepository {

    /**
     * One mapper instance serves both the Google and the VK results.
     */
    private val mapper: AuthDataMapper = AuthDataMapper()

    // region Услуги для работы с API

    override fun authByGoogle(token: String): Single<UserAuthModel> =
        Rx2ApolloExtension.from(service.mutate(AuthByGoogleMutation(token)))
            .flatMap { Rx2ApolloExtension.checkForErrors(it) }
            .flatMap { response ->
                response.data
                    ?.authByGoogle
                    ?.fragments
                    ?.userAuthResultFragment
                    ?.let { Single.just(mapper.transform(it)) }
                    ?: Single.error(ServerException(javaClass.getName()))
            }

    /**
     * The email may be null and is wrapped with Input.optional, so VK sign-in can be sent without
     * one. The result is read from authByVk rather than authByGoogle.
     */
    override fun authByVk(token: String, email: String?): Single<UserAuthModel> =
        Rx2ApolloExtension.from(service.mutate(AuthByVkMutation(token, Input.optional(email))))
            .flatMap { Rx2ApolloExtension.checkForErrors(it) }
            .flatMap { response ->
                response.data
                    ?.authByVk
                    ?.fragments
                    ?.userAuthResultFragment
                    ?.let { Single.just(mapper.transform(it)) }
                    ?: Single.error(ServerException(javaClass.getName()))
            }

    // endregion
}
