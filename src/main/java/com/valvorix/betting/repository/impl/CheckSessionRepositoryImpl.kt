/*
 * Checks a session id with a GraphQL query and returns the accounts tied to it as AccountModel
 * objects. The query's watcher is wrapped by Rx2ApolloExtension.from, and each response is mapped
 * by CheckSessionDataMapper.
 */
package com.valvorix.betting.repository.impl

import com.apollographql.apollo.ApolloClient
import com.valvorix.betting.CheckSessionQuery
import com.valvorix.betting.apollo.Rx2ApolloExtension
import com.valvorix.betting.fragment.ValidateTokenResultFragment
import com.valvorix.betting.mapper.CheckSessionDataMapper
import com.valvorix.betting.model.AccountModel
import com.valvorix.betting.repository.CheckSessionRepository
import io.reactivex.Single

/**
 * Реализация [CheckSessionRepository]
 *
 * @property service Сервис для работы с GraphQL
 * @property mapper Маппер для преобразования [ValidateTokenResultFragment.Account] в [AccountModel]
 */
class CheckSessionRepositoryImpl(
    private val service: ApolloClient
) : CheckSessionRepository {

    private val mapper: CheckSessionDataMapper = CheckSessionDataMapper()

    /**
     * Unlike the auth and bet calls, this method has no checkForErrors step and no
     * ServerException. A missing link in the chain passes null accounts to mapper.transform, which
     * decides what list that becomes.
     */
    override fun checkSession(sessionId: String): Single<List<AccountModel>> =
        Rx2ApolloExtension.from(service.query(CheckSessionQuery(sessionId)).watcher())
            .map { response ->
                mapper.transform(
                    response.data
                        ?.validateToken
                        ?.fragments
                        ?.validateTokenResultFragment
                        ?.accounts
                )
            }

}
