/*
 * Registers a user by email and password through a GraphQL mutation. It checks the response for
 * errors, then maps the returned auth result fragment to a UserAuthModel.
 */
package com.valvorix.betting.repository.impl

import com.apollographql.apollo.ApolloClient
import com.valvorix.betting.SignupMutation
import com.valvorix.betting.apollo.Rx2ApolloExtension
import com.valvorix.betting.exceptions.ServerException
import com.valvorix.betting.mapper.AuthDataMapper
import com.valvorix.betting.model.UserAuthModel
import com.valvorix.betting.repository.SignUpRepository

import io.reactivex.Single

class SignUpRepositoryImpl(
    private val service: ApolloClient
) : SignUpRepository {

    /**
     * The mapper is built here rather than injected, so each repository instance owns its own
     * mapper.
     */
    private val mapper = AuthDataMapper()

    override fun signUp(email: String, password: String): Single<UserAuthModel> =
        Rx2ApolloExtension.from(service.mutate(SignupMutation(email = email, password = password)))
            .flatMap { Rx2ApolloExtension.checkForErrors(it) }
            .flatMap {
                // A null anywhere from data down to userAuthResultFragment fails the Single with a
                // ServerException named after this class. That includes a response that passed the
                // error check.
                it.data?.signUpByEmail?.fragments?.userAuthResultFragment
                    ?.let { fragment ->
                        Single.just(mapper.transform(fragment))
                    } ?: Single.error(ServerException(javaClass.name))
            }
}
