/*
 * Streams and fetches betting odds for matches and pairs them with the user's saved bet filter.
 * Live updates come from a GraphQL subscription. Football odds come from a REST call, and
 * non-football odds come through the match repository. The two list methods both attach the line
 * models parsed from the filter JSON in preferences. The coefficient format is read from
 * preferences inside each mapping step, so every emission uses the setting current at that moment
 * rather than at call time.
 */
package com.valvorix.betting.repository.impl

import com.apollographql.apollo.ApolloClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvorix.betting.OddsSubscription
import com.valvorix.betting.apollo.Rx2ApolloExtension
import com.valvorix.betting.data.net.ApiRest
import com.valvorix.betting.exceptions.ServerException
import com.valvorix.betting.match.data.mapper.OddsModelDataMapper
import com.valvorix.betting.model.LineModel
import com.valvorix.betting.model.OddsModel
import com.valvorix.betting.repository.MatchRepository
import com.valvorix.betting.repository.OddsRepository
import com.valvorix.betting.utils.preference.PreferenceUtils

import io.reactivex.Flowable
import io.reactivex.Single

import java.util.Collections

class OddsRepositoryImpl(
    private val api: ApiRest,
    private val service: ApolloClient,
    private val matchRepository: MatchRepository,
    private val preferenceUtils: PreferenceUtils,
    private val mapper: OddsModelDataMapper,
    private val gson: Gson
) : OddsRepository {

    companion object {
        /**
         * Error message for a subscription response that carries no odds.
         */
        private const val TYPE_SUBSCRIPTION_THROWABLE_MSG = "subscribeOdds(matchId: String)"
    }

    override fun subscribeOdds(matchId: String): Flowable<List<OddsModel>> {
        // A null at any of data, changedOdds or odds becomes a ServerException, and inside flatMap
        // that error ends the whole Flowable. onBackpressureBuffer holds pushed updates while
        // downstream is slower, instead of signalling a backpressure error.
        return Rx2ApolloExtension.from(service.subscribe(OddsSubscription(matchId)))
            .flatMap { response ->
                val odds = response.data?.changedOdds?.odds
                odds?.let { oddsData ->
                    Flowable.just(mapper.transformSubscriptionOdds(oddsData, preferenceUtils.getCoeffWriteType()))
                } ?: Flowable.error(ServerException(TYPE_SUBSCRIPTION_THROWABLE_MSG))
            }
            .onBackpressureBuffer()
    }

    override fun getFootballOddsList(
        matchIds: String, options: Map<String, String>
    ): Single<Pair<List<OddsModel>, List<LineModel>>> {
        // The REST result's result list is mapped, and the filter line models are read and parsed
        // on the same thread as this map.
        return api.getOddsList(matchIds, options)
            .map { matchInfoList ->
                mapper.transform(matchInfoList.result, preferenceUtils.getCoeffWriteType()) to getLineModels()
            }
    }

    override fun getNonFootballOddsList(matchId: String): Single<Pair<List<OddsModel>, List<LineModel>>> {
        // The odds already on the returned match are used as they are, with no mapper call and no
        // coefficient format applied here.
        return matchRepository.getNonFootballMatch(matchId, null).map { match ->
            match.odds to getLineModels()
        }
    }

    // The bet filter is kept in preferences as a JSON list of line models
    private fun getLineModels(): List<LineModel> {
        // An empty filter string yields an empty list without calling Gson. The preference is read
        // twice, once to test and once to parse.
        return if (preferenceUtils.getFilterBets().isNotEmpty()) {
            // The anonymous TypeToken subclass keeps the generic List<LineModel> type that erasure
            // would otherwise drop, so Gson builds LineModel elements.
            val type = object : TypeToken<List<LineModel>>() {}.type
            gson.fromJson(preferenceUtils.getFilterBets(), type)
        } else Collections.emptyList()
    }

    override fun getFilterLineModels(): Single<List<LineModel>> =
        Single.fromCallable {
            getLineModels()
        }
}
