/*
 * Fetches match data for the betting screens from four sources: REST calls on `ApiRest`, GraphQL
 * queries on `ApolloClient` turned into Rx `Single`s by `Rx2ApolloExtension`, a suspending network
 * source, and `MatchDataSet`. Each method turns the raw response into domain models with a mapper,
 * and most pass `preferenceUtils.getCoeffWriteType()`, read anew for each response. Missing
 * results are usually turned into a `ServerException` error signal rather than passed on. Apart
 * from lazily built mappers, methods share no state, so they can be called in any order.
 */
package com.valvorix.betting.repository.impl

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.valvorix.betting.KindOfSportMatchQuery
import com.valvorix.betting.LastMatchesLinupsQuery
import com.valvorix.betting.MatchLinupsQuery
import com.valvorix.betting.PopularOddsWithMatchQuery
import com.valvorix.betting.apollo.Rx2ApolloExtension
import com.valvorix.betting.data.dataset.MatchDataSet
import com.valvorix.betting.data.entity.MatchEntity
import com.valvorix.betting.data.net.ApiRest
import com.valvorix.betting.data.net.source.match.NetworkRestMatchSource
import com.valvorix.betting.exceptions.ServerException
import com.valvorix.betting.forecasts.domain.model.PopularOddsModelNew
import com.valvorix.betting.mapper.EventModelDataMapper
import com.valvorix.betting.mapper.MatchEventModelDataMapper
import com.valvorix.betting.mapper.MatchModelDataMapper
import com.valvorix.betting.match.data.mapper.MatchLineupMapper
import com.valvorix.betting.match.data.mapper.MatchStatisticModelDataMapper
import com.valvorix.betting.match.data.mapper.MatchTeamsStatisticModelDataMapper
import com.valvorix.betting.match.data.mapper.PopularOddsDataMapper
import com.valvorix.betting.match.data.mapper.TotalGoalsDataMapper
import com.valvorix.betting.match.domain.model.LineupsData
import com.valvorix.betting.match.domain.model.MatchStatisticModel
import com.valvorix.betting.match.domain.model.MatchStatisticTotalGoalsModel
import com.valvorix.betting.match.domain.model.MatchTeamsStatisticModel
import com.valvorix.betting.model.EventModel
import com.valvorix.betting.model.MatchEventModel
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.model.OperationResult
import com.valvorix.betting.repository.MatchRepository
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.preference.PreferenceUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

/**
 * `matchMapper` serves the REST, GraphQL and coroutine paths alike, through its different
 * `transform` overloads.
 */
class MatchRepositoryImpl(
    private val api: ApiRest,
    private val service: ApolloClient,
    private val popularOddsDataMapper: PopularOddsDataMapper,
    private val networkRestMatchSourceImpl: NetworkRestMatchSource,
    private val preferenceUtils: PreferenceUtils,
    private val matchMapper: MatchModelDataMapper,
    private val matchDataSet: MatchDataSet,
) : MatchRepository {

    /**
     * This mapper is built with the repository. The ones below are built on first use; `lazy`
     * defaults to synchronized mode, so only one instance is created even if several threads reach
     * it first.
     */
    private val matchStatisticTotalGoalsDataMapper = TotalGoalsDataMapper()
    private val detailMapper by lazy { MatchStatisticModelDataMapper() }
    private val matchEventMapper by lazy { MatchEventModelDataMapper() }
    private val statisticTeamMapper by lazy { MatchTeamsStatisticModelDataMapper() }
    private val matchLineupMapper by lazy { MatchLineupMapper() }

    /**
     * `result` and `include` go to the mapper unchecked. The coefficient type is read per
     * emission, so a changed preference applies to the next response.
     */
    override fun getHistoryMatchList(
        homeTeamId: String,
        awayTeamId: String,
        options: Map<String, String>
    ): Observable<List<MatchModel>> = api.getHistoryMatchList(homeTeamId, awayTeamId, options)
        .map { response ->
            matchMapper.transform(response.result, response.include, preferenceUtils.getCoeffWriteType())
        }

    override fun getMatchTeamsStatistic(
        matchId: String,
        options: HashMap<String, String>
    ): Observable<MatchTeamsStatisticModel> = api.getMatchTeamsStatistic(matchId, options)
        .flatMap { response ->
            if (response.result == null) {
                // `flatMap` rather than `map` lets a null result end the stream with an error.
                // Inside the lambda, `javaClass` refers to the repository, so the message is this
                // class's full name, not the method name the other calls use.
                Observable.error(ServerException(javaClass.name))
            } else {
                Observable.just(
                    statisticTeamMapper.transform(response.result, response.include, preferenceUtils.getCoeffWriteType())
                )
            }
        }

    override fun getMatch(matchId: String, options: Map<String, String>): Observable<MatchModel> =
        api.getMatch(matchId, options).flatMap { response ->
            if (response.result == null) {
                Observable.error(ServerException(javaClass.name))
            } else {
                Observable.just(
                    matchMapper.transform(response.result, response.include, preferenceUtils.getCoeffWriteType())
                )
            }
        }

    /**
     * Unlike the other GraphQL calls, this one has no `checkForErrors` step, so only a missing
     * match fragment fails it.
     */
    override fun getNonFootballMatch(matchId: String, sportId: Int?): Single<MatchModel> {
        val query = KindOfSportMatchQuery(matchId, Input.optional(sportId))
        // Here `from` yields a `Single`, as the `Single` branches of `flatMap` require, so the
        // watcher contributes one result.
        return Rx2ApolloExtension.from(service.query(query).watcher())
            .flatMap { model ->
                val match = model.data?.newSportMatch?.fragments?.newSportsMatchFragment
                // A null at any level of the chain (`data`, `newSportMatch`, `fragments` or the
                // fragment) ends up here.
                if (match == null) {
                    Single.error(ServerException("getNonFootballMatch"))
                } else {
                    Single.just(matchMapper.transform(match, preferenceUtils.getCoeffWriteType()))
                }
            }
    }

    /**
     * The error is rewrapped unchanged. On success, `result` is cast to `MatchEntity`; any other
     * runtime type throws `ClassCastException` instead of returning `Error`.
     */
    override suspend fun getMatchCoroutine(
        matchId: String,
        options: Map<String, String>
    ): OperationResult<MatchModel> = when (val result = networkRestMatchSourceImpl.getMatch(matchId, options)) {
        is OperationResult.Error -> OperationResult.Error(result.error)
        is OperationResult.Success -> OperationResult.Success(
            matchMapper.transform(
                result.data.result as MatchEntity,
                result.data.include,
                preferenceUtils.getCoeffWriteType()
            )
        )
    }

    /**
     * This mapper takes only `result`; `include` and the coefficient type are not used.
     */
    override fun getMatchStatistic(matchId: String): Observable<MatchStatisticModel> =
        api.getMatchStatistic(matchId).flatMap { response ->
            val responseResult = response.result
            if (responseResult == null) {
                Observable.error(ServerException("getMatchStatistic"))
            } else {
                Observable.just(detailMapper.transform(responseResult))
            }
        }

    override fun getMatchEvents(
        matchId: String,
        options: Map<String, String>
    ): Single<List<MatchEventModel>> = api.getMatchEvents(matchId, options).map {
        // There is no null check here, so `result` and `include` reach the mapper as received.
        matchEventMapper.transform(it.result, it.include)
    }

    override fun getMatchPopularOdds(matchId: String): Single<List<PopularOddsModelNew>> {
        // `checkForErrors` runs first, so GraphQL errors fail the call before the null-data check.
        // The second query argument is passed as the literal 5.
        return Rx2ApolloExtension.from(service.query(PopularOddsWithMatchQuery(matchId, 5)))
            .flatMap { Rx2ApolloExtension.checkForErrors(it) }
            .flatMap { response ->
                response.data?.let { item ->
                    Single.just(
                        popularOddsDataMapper.transformMatchPopularOdds(
                            item.matchBetsStat.popularOdds,
                            preferenceUtils.getCoeffWriteType()
                        )
                    )
                } ?: Single.error(ServerException("getPopularOddsNew data is null"))
            }
    }

    /**
     * The request carries the network language from `LocaleUtils`. Both `result` and `include`
     * must be present: a response with a result but no include still fails.
     */
    override fun getGoalsStat(id: String, options: Map<String, String>): Observable<MatchStatisticTotalGoalsModel> =
        api.getGoalsStat(LocaleUtils.getNetworkLanguage(), id, options).flatMap { response ->
            val responseResult = response.result
            val include = response.include
            if (responseResult == null || include == null) {
                Observable.error(ServerException("getGoalsStat"))
            } else {
                Observable.just(matchStatisticTotalGoalsDataMapper.transform(responseResult, include))
            }
        }

    /**
     * `it.data` goes to the mapper without a null check; only errors found by `checkForErrors`
     * fail the call.
     */
    override fun getMatchLineUp(matchId: String): Single<LineupsData> {
        return Rx2ApolloExtension.from(service.query(MatchLinupsQuery(matchId)))
            .flatMap { Rx2ApolloExtension.checkForErrors(it) }
            .map { matchLineupMapper.transform(it.data) }
    }

    override fun getLastMatchesLineUp(
        homeMatchId: String,
        homeTeamId: String,
        awayMatchId: String,
        awayTeamId: String
    ): Single<LineupsData> {
        // One query fetches both previous matches. The mapper then receives `awayMatchId` before
        // `homeMatchId`, the opposite order to the query.
        return Rx2ApolloExtension.from(service.query(LastMatchesLinupsQuery(homeMatchId, awayMatchId)))
            .flatMap { Rx2ApolloExtension.checkForErrors(it) }
            .map { matchLineupMapper.transform(it.data, homeTeamId, awayTeamId, awayMatchId, homeMatchId) }
    }

    /**
     * The old REST match calls: each fetches on a new thread and maps the result on the main
     * thread, as the other old REST repositories do.
     */
    private fun <T> Observable<T>.onMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())

    /**
     * `subscribeOn` affects the upstream wherever it is placed, so the fetch runs on a new thread.
     * The `map` comes after `observeOn`, so mapping runs on the main thread.
     */
    override fun getMatchList(date: String, options: Map<String, String>): Observable<List<MatchModel>> = matchDataSet.getMatchList(date, options).onMain().map { matchMapper.transform(it.result, it.include, preferenceUtils.getCoeffWriteType()) }

    override fun getMatchListWithOdds(date: String, categoryId: Int, options: Map<String, String>): Observable<List<MatchModel>> = matchDataSet.getMatchListWithOdds(date, categoryId, options).onMain().map { matchMapper.transform(it.result, it.include, preferenceUtils.getCoeffWriteType()) }

    /**
     * The stream's type is `Any` because it can emit two kinds of value. A null or empty result
     * with a non-null `state` emits `state.tillNextMatch`. Otherwise the mapped list is emitted,
     * for example an empty result with null `state` gives the mapper an empty list. Subscribers
     * must check which kind arrived.
     */
    override fun getLiveMatchList(categoryId: Int, options: HashMap<String, String>): Observable<Any> = matchDataSet.getLiveMatchList(categoryId, options).onMain().map { if (it.result.isNullOrEmpty() && it.state != null) it.state.tillNextMatch else matchMapper.transform(it.result, it.include, preferenceUtils.getCoeffWriteType()) }

    override fun getMatchListByIds(categoryId: Int, options: Map<String, String>): Observable<List<MatchModel>> = matchDataSet.getMatchListByIds(categoryId, options).onMain().map { matchMapper.transform(it.result, it.include, preferenceUtils.getCoeffWriteType()) }

    /**
     * A new `EventModelDataMapper` is built for each emission, and `orEmpty()` turns a null
     * mapping into an empty list.
     */
    override fun getGoalList(matchId: String, options: Map<String, String>): Observable<List<EventModel>> = matchDataSet.getGoalList(matchId, options).onMain().map { EventModelDataMapper().transform(it.result, it.include).orEmpty() }
}
