/*
 * Signs a user in by email and password with one GraphQL mutation, checks the response with
 * Rx2ApolloExtension.checkForErrors and maps the auth result fragment to a UserAuthModel.
 */
package com.valvorix.betting.repository.impl

import com.apollographql.apollo.ApolloClient
import com.valvorix.betting.AuthByEmailMutation
import com.valvorix.betting.apollo.Rx2ApolloExtension
import com.valvorix.betting.exceptions.ServerException
import com.valvorix.betting.fragment.UserAuthResultFragment
import com.valvorix.betting.mapper.AuthDataMapper
import com.valvorix.betting.model.UserAuthModel
import com.valvorix.betting.repository.AuthEmailRepository
import io.reactivex.Single

/**
 * Реализация [AuthEmailRepository]
 *
 * @property service Сервис для работы с GraphQL
 * @property mapper Маппер для преобразования [UserAuthResultFragment] в [UserAuthModel]
 */
class AuthEmailRepositoryImpl(
    private val service: ApolloClient
) : AuthEmailRepository {

    /**
     * Created per repository instance, not injected.
     */
    private val mapper: AuthDataMapper = AuthDataMapper()

    /**
     * If data, authByEmail, its fragments or the fragment is null, the Single fails with a
     * ServerException holding this class's name, and the mapper is never called.
     */
    override fun authByEmail(email: String, password: String): Single<UserAuthModel> =
        Rx2ApolloExtension.from(service.mutate(AuthByEmailMutation(email, password)))
            .flatMap { Rx2ApolloExtension.checkForErrors(it) }
            .flatMap { response ->
                response.data
                    ?.authByEmail
                    ?.fragments
                    ?.userAuthResultFragment
                    ?.let { Single.just(mapper.transform(it)) }
                    ?: Single.error(ServerException(javaClass.getName()))
            }

}
