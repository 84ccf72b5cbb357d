/*
 * Fetches teaser matches from the REST API, maps them to match models with the stored coefficient
 * format, and orders them so live matches lead and matches with more bets follow. The forecasts
 * and calendar paths are Rx Singles built on one shared private fetch. The chat path is a
 * coroutine that uses a separate network source and returns an OperationResult. Forecasts and
 * calendar drop ended, cancelled, postponed and stateless matches before sorting, while chats keep
 * every match and only sort.
 */
package com.valvorix.betting.repository.impl

import com.valvorix.betting.chat.data.mapper.MatchChatModelDataMapper
import com.valvorix.betting.chat.domain.model.MatchChatModel
import com.valvorix.betting.data.net.ApiRest
import com.valvorix.betting.data.net.source.match.NetworkRestMatchSource
import com.valvorix.betting.enums.MatchStateEnum
import com.valvorix.betting.forecasts.domain.model.TeaserMatchModel
import com.valvorix.betting.forecasts.domain.model.TeaserMatchesModel
import com.valvorix.betting.forecasts.domain.model.item.TeaserMatchesHeaderItem
import com.valvorix.betting.mapper.MatchModelDataMapper
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.model.OperationResult
import com.valvorix.betting.repository.TeaserMatchesRepository
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.preference.PreferenceUtils

import io.reactivex.Single

import java.util.Comparator

class TeaserMatchesRepositoryImpl(
    private val api: ApiRest,
    private val networkRestMatchSource: NetworkRestMatchSource,
    private val preferenceUtils: PreferenceUtils,
    private val matchChatModelDataMapper: MatchChatModelDataMapper,
    private val matchModelDataMapper: MatchModelDataMapper
) : TeaserMatchesRepository {

    override fun getMatchesForAllForecasts(
        page: Int,
        count: Int,
        tournamentId: Int,
        forecasted: Boolean
    ): Single<TeaserMatchesModel> {
        return getMatchesForTeaser(page, count, tournamentId).map {
            val preparedList = prepareMatches(it)
            // Each match is wrapped with the same forecasted flag, and a fresh header item
            // accompanies the list.
            TeaserMatchesModel(
                teaserMatches = preparedList.map { match -> TeaserMatchModel(match, forecasted) },
                teaserHeader = TeaserMatchesHeaderItem()
            )
        }
    }

    override fun getMatchesForCalendar(
        page: Int,
        count: Int
    ): Single<List<MatchModel>> {
        // No tournament is passed here, so the default -1 becomes a null tournament id. The
        // include option adds tournament data to team and odds.
        return getMatchesForTeaser(
            page,
            count,
            options = mapOf("include" to ("team,odds," + "tournament"))
        ).map {
            prepareMatches(it)
        }
    }

    override suspend fun getMatchesForChats(
        page: Int,
        count: Int,
        tournamentId: Int,
        options: Map<String, String>
    ): OperationResult<List<MatchChatModel>> {
        val result = networkRestMatchSource.getMatchesForTeaserCoroutinesVersion(
            LocaleUtils.getNetworkLanguage(),
            page,
            count,
            tournamentId,
            options
        )
        // Errors are rebuilt as a new Error carrying the same error value, because the success
        // type changes from raw network data to chat models.
        return when (result) {
            is OperationResult.Error -> {
                OperationResult.Error(result.error)
            }
            is OperationResult.Success -> {
                val mappedData = matchModelDataMapper
                    .transform(result.data.result, result.data.include, preferenceUtils.coeffWriteType)
                // Chats skip state filtering, so ended or cancelled matches stay in the list and
                // are only sorted.
                val preparedList = prepareMatches(mappedData, filterActive = false)
                val domainModel = matchChatModelDataMapper.transform(preparedList)
                OperationResult.Success(domainModel)
            }
        }
    }

    /**
     * A tournamentId of -1 means no tournament and is sent as null rather than as an id. The
     * default include asks for team and odds data only.
     */
    private fun getMatchesForTeaser(
        page: Int,
        count: Int,
        tournamentId: Int = -1,
        options: Map<String, String> = mapOf("include" to ("team,odds"))
    ): Single<List<MatchModel>> {
        return api.getMatchesForTeaser(
            LocaleUtils.getNetworkLanguage(),
            page,
            count,
            if (tournamentId != -1) tournamentId else null,
            options
        ).map {
            matchModelDataMapper
                .transform(it.result, it.include, preferenceUtils.coeffWriteType)
        }
    }

    // Live matches first, then by bets count descending
    private fun prepareMatches(list: List<MatchModel>, filterActive: Boolean = true): List<MatchModel> {
        return (if (filterActive) filterMatches(list) else list)
            .sortedWith(Comparator { match1, match2 ->
                val isFirstLive = match1.state == MatchStateEnum.MATCH_LIVE
                val isSecondLive = match2.state == MatchStateEnum.MATCH_LIVE
                // Example: a live match against a scheduled one gives -1, so the live match comes
                // first. If neither or both are live, bet counts of 5 and 12 give 12 - 5 = 7,
                // which puts the 12-bet match first. Because sortedWith is stable, ties keep API
                // order.
                when {
                    isFirstLive && !isSecondLive -> -1
                    !isFirstLive && isSecondLive -> 1
                    else -> match2.betsCount - match1.betsCount
                }
            })
    }

    /**
     * Keeps only matches whose state is known and is not ended, cancelled or postponed. Any other
     * state passes.
     */
    fun filterMatches(matchList: List<MatchModel>): List<MatchModel> {
        return matchList.filter {
            val state = it.state
            state != null &&
                state != MatchStateEnum.MATCH_ENDED &&
                state != MatchStateEnum.MATCH_CANCELED &&
                state != MatchStateEnum.MATCH_POSTPONED
        }
    }

    private companion object
}
