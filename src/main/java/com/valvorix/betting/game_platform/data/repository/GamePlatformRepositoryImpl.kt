/*
 * Loads game-platform data and submits forecasts through an Apollo GraphQL client, using
 * GamePlatformDataMapper to turn responses into domain models. The read paths return coroutine
 * Flows that zip the query response with the user profile, which PreferenceUtils reads once when
 * each method is called. Each yields a GamePlatformGameResponseModel that carries either data or
 * an error. Widget loading uses an RxJava Single instead. The write paths are suspend functions
 * that await a mutation and pass the result through handleMakeBet into an OperationResult. The
 * class holds no mutable state, so calls are independent of one another.
 */
package com.valvorix.betting.game_platform.data.repository

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.coroutines.toFlow
import com.valvorix.betting.CreateGameBetLineMutation
import com.valvorix.betting.CreateGameScoreMutation
import com.valvorix.betting.GamesQuery
import com.valvorix.betting.LoadMoreGameChildrenForecastsQuery
import com.valvorix.betting.LoadMoreGameParentForecastsQuery
import com.valvorix.betting.UpdateGameBetLineMutation
import com.valvorix.betting.UpdateGameScoreMutation
import com.valvorix.betting.WidgetsGamesQuery
import com.valvorix.betting.apollo.Rx2ApolloExtension
import com.valvorix.betting.exceptions.ServerException
import com.valvorix.betting.fragment.GameBetsWithoutChildFragment
import com.valvorix.betting.game_platform.data.mapper.GamePlatformDataMapper
import com.valvorix.betting.game_platform.domain.model.ChildrenPagesInfoModel
import com.valvorix.betting.game_platform.domain.model.GameForecast
import com.valvorix.betting.game_platform.domain.model.GameLineForecast
import com.valvorix.betting.game_platform.domain.model.GamePlatformGameResponseModel
import com.valvorix.betting.game_platform.domain.model.GameScoreForecast
import com.valvorix.betting.game_platform.domain.model.GameWidgetModel
import com.valvorix.betting.game_platform.domain.model.LineGameInputModel
import com.valvorix.betting.game_platform.domain.model.ScoreGameInputModel
import com.valvorix.betting.game_platform.domain.repository.GamePlatformRepository
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.OperationResult
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.type.GameBetsInput
import com.valvorix.betting.utils.preference.PreferenceUtils
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.zip

/**
 * Keeps the three collaborators for its whole life: the client for network calls, the preferences
 * for the current user profile, and the mapper for every conversion in both directions.
 */
class GamePlatformRepositoryImpl(
    private val service: ApolloClient,
    private val preferencesUtils: PreferenceUtils,
    private val gamePlatformDataMapper: GamePlatformDataMapper
) : GamePlatformRepository {

    /**
     * Watches the widgets query for the given ids and maps each emission with transformWidgetData.
     * Any error in the chain is logged and replaced by an empty list, so subscribers get an empty
     * result instead of onError.
     */
    override fun loadWidgetGames(iDs: List<String>): Single<List<GameWidgetModel>> {
        val query = WidgetsGamesQuery(iDs)
        return Rx2ApolloExtension.from(service.query(query).watcher()).map(gamePlatformDataMapper::transformWidgetData).onErrorReturn {
            AppLogger.error(it)
            emptyList<GameWidgetModel>()
        }
    }

    /**
     * Requests one game by id: the first page of 10 parent bets from offset 0, each with its first
     * 3 child bets. The pageSize of 3 given to the mapper matches childBetsFirst. Because zip
     * stops when the shorter flow ends, and flowOf emits one profile, only the first query
     * response is mapped.
     */
    override fun loadGame(iD: String): Flow<GamePlatformGameResponseModel> {
        return service.query(
            GamesQuery(
                iDs = Input.fromNullable(listOf(iD)),
                betsInput = GameBetsInput(first = 10, offset = 0),
                childBetsFirst = 3,
                childBetsOffset = 0
            )
        ).toFlow().zip(flowOf(preferencesUtils.getUserProfile())) { response, userProfileModelExtended ->
            val resultGame = response.data?.gamePlatform?.games?.firstOrNull()
            // A response that has data but also reports GraphQL errors is treated as a failure, as
            // is one with no game.
            if (!response.hasErrors() && resultGame != null) {
                // Only the full load attaches a header model, added by copying the paged result.
                handleResult(
                    gamePlatformDataMapper.transformFullGameInfo(
                        game = resultGame,
                        model = userProfileModelExtended,
                        pageSize = 3
                    )
                ).copy(gameHeaderModel = gamePlatformDataMapper.transformHeaderModel(resultGame))
            } else {
                // The model gets whatever error the response exposes; getErrorData accepts null,
                // so the error field can be null here.
                getErrorData(with(Rx2ApolloExtension) { response.getErrorOrNull() })
            }
        }
    }

    /**
     * Works like loadGame, but starts at the caller's offset and adds no header. For example,
     * offset 10 with first = 10 asks for parent bets 11 to 20, each again with up to 3 children.
     */
    override fun loadMoreParentForecasts(gameId: String, offset: Int): Flow<GamePlatformGameResponseModel> {
        return service.query(
            LoadMoreGameParentForecastsQuery(
                iDs = listOf(gameId),
                betsInput = GameBetsInput(first = 10, offset = offset),
                childBetsFirst = 3,
                childBetsOffset = 0
            )
        ).toFlow().zip(flowOf(preferencesUtils.getUserProfile())) { response, userProfileModelExtended ->
            val resultGame = response.data?.gamePlatform?.games?.firstOrNull()
            if (!response.hasErrors() && resultGame != null) {
                handleResult(
                    gamePlatformDataMapper.transformLoadMoreData(
                        game = resultGame,
                        model = userProfileModelExtended,
                        pageSize = 3
                    )
                )
            } else {
                getErrorData(with(Rx2ApolloExtension) { response.getErrorOrNull() })
            }
        }
    }

    /**
     * Pages the children of one parent bet. Setting first = 1 at parentPageOffset selects exactly
     * the parent at that position. Its child bets are then fetched 3 at a time from the offset
     * stored in childrenPagesInfoModel.
     */
    override fun loadMoreChildrenForecasts(
        gameId: String,
        parentPageOffset: Int,
        childrenPagesInfoModel: ChildrenPagesInfoModel
    ): Flow<GamePlatformGameResponseModel> {
        return service.query(
            LoadMoreGameChildrenForecastsQuery(
                iDs = listOf(gameId),
                betsInput = GameBetsInput(first = 1, offset = parentPageOffset),
                childBetsFirst = 3,
                childBetsOffset = childrenPagesInfoModel.offset
            )
        ).toFlow().zip(flowOf(preferencesUtils.getUserProfile())) { response, userProfileModelExtended ->
            val resultGame = response.data?.gamePlatform?.games?.firstOrNull()
            if (!response.hasErrors() && resultGame != null) {
                // The mapper returns the displayable items together with the updated paging info
                // for this parent's children.
                val (result, parentChildPageInfo) = gamePlatformDataMapper.transformLoadMoreChildrenForecasts(
                    game = resultGame,
                    model = userProfileModelExtended,
                    pageSize = 3,
                    childrenPagesInfoModel = childrenPagesInfoModel
                )
                // The paging info is keyed by the id of the first bet, which is the single parent
                // selected above. first() throws if the bet list is empty, and that exception is
                // not caught inside this flow.
                GamePlatformGameResponseModel(
                    error = null,
                    data = result,
                    childrenOffsets = mapOf(resultGame.bets.list.first().id to parentChildPageInfo)
                )
            } else {
                // This gives the same result as getErrorData: a model that carries only the error.
                GamePlatformGameResponseModel(error = with(Rx2ApolloExtension) { response.getErrorOrNull() })
            }
        }
    }

    /**
     * Creates a top-level score forecast. isCreate is true and parentId is null, so the mapper
     * treats the result as a first forecast with no parent.
     */
    override suspend fun makeScoreBet(gameId: String, model: ScoreGameInputModel): OperationResult<GameForecast> {
        return try {
            val mutation = CreateGameScoreMutation(
                input = gamePlatformDataMapper.createGameScoreInput(
                    gameId = gameId,
                    model
                )
            )
            // await suspends until the mutation finishes. Exceptions from the call or from
            // building the input reach the catch below.
            val response = service.mutate(mutation).await()
            handleMakeBet(
                with(Rx2ApolloExtension) { response.getErrorOrNull() },
                response.data?.gamePlatformMutations?.createBetScore?.fragments?.gameBetsWithoutChildFragment,
                null,
                true
            )
        } catch (e: Throwable) {
            // Thrown failures are logged and returned as OperationResult.Error, so callers receive
            // a result instead of an exception.
            AppLogger.error(e)
            OperationResult.Error(e)
        }
    }

    /**
     * Does the same as makeScoreBet for a line forecast, using the createBetLine field of the
     * response.
     */
    override suspend fun makeLineBet(gameId: String, model: LineGameInputModel): OperationResult<GameForecast> {
        return try {
            val mutation = CreateGameBetLineMutation(
                input = gamePlatformDataMapper.createGameLineInput(
                    gameId = gameId,
                    model
                )
            )
            val response = service.mutate(mutation).await()
            handleMakeBet(
                with(Rx2ApolloExtension) { response.getErrorOrNull() },
                response.data?.gamePlatformMutations?.createBetLine?.fragments?.gameBetsWithoutChildFragment,
                null,
                true
            )
        } catch (e: Throwable) {
            AppLogger.error(e)
            OperationResult.Error(e)
        }
    }

    /**
     * Updates an existing line forecast. isCreate takes its default of false, and the forecast's
     * parentId is passed so the mapped result keeps its link to the parent.
     */
    override suspend fun changeLineForecast(forecast: GameLineForecast): OperationResult<GameForecast> {
        return try {
            val mutation = UpdateGameBetLineMutation(
                input = gamePlatformDataMapper.createUpdateGameLineInput(forecast)
            )
            val response = service.mutate(mutation).await()
            handleMakeBet(
                with(Rx2ApolloExtension) { response.getErrorOrNull() },
                response.data?.gamePlatformMutations?.updateBetLine?.fragments?.gameBetsWithoutChildFragment,
                forecast.parentId
            )
        } catch (e: Throwable) {
            AppLogger.error(e)
            OperationResult.Error(e)
        }
    }

    /**
     * Does the same as changeLineForecast for score forecasts, reading updateBetScore from the
     * response.
     */
    override suspend fun changeScoreForecast(forecast: GameScoreForecast): OperationResult<GameForecast> {
        return try {
            val mutation = UpdateGameScoreMutation(
                input = gamePlatformDataMapper.createUpdateGameScoreInput(forecast)
            )
            val response = service.mutate(mutation).await()
            handleMakeBet(
                with(Rx2ApolloExtension) { response.getErrorOrNull() },
                response.data?.gamePlatformMutations?.updateBetScore?.fragments?.gameBetsWithoutChildFragment,
                forecast.parentId
            )
        } catch (e: Throwable) {
            AppLogger.error(e)
            OperationResult.Error(e)
        }
    }

    /**
     * Creates a line forecast that answers an existing one. parentId goes both into the mutation
     * input as optionalValue and to handleMakeBet, and isCreate stays false.
     */
    override suspend fun makeAnswerLineBet(
        gameId: String,
        parentId: String,
        homeName: String,
        awayName: String,
        lineName: String
    ): OperationResult<GameForecast> {
        return try {
            val mutation = CreateGameBetLineMutation(
                input = gamePlatformDataMapper.createGameLineInput(
                    gameId = gameId,
                    homeTeam = homeName,
                    awayTeam = awayName,
                    line = lineName,
                    optionalValue = parentId
                )
            )
            val response = service.mutate(mutation).await()
            handleMakeBet(
                with(Rx2ApolloExtension) { response.getErrorOrNull() },
                response.data?.gamePlatformMutations?.createBetLine?.fragments?.gameBetsWithoutChildFragment,
                parentId
            )
        } catch (e: Throwable) {
            AppLogger.error(e)
            OperationResult.Error(e)
        }
    }

    /**
     * Creates a score answer to an existing forecast. The scores are passed to the mapper as
     * strings, unchanged, together with parentId as optionalValue.
     */
    override suspend fun makeAnswerScoreBet(
        gameId: String,
        parentId: String,
        homeName: String,
        awayName: String,
        homeScore: String,
        awayScore: String
    ): OperationResult<GameForecast> {
        return try {
            val mutation = CreateGameScoreMutation(
                input = gamePlatformDataMapper.createGameScoreInput(
                    gameId = gameId,
                    homeTeam = homeName,
                    awayTeam = awayName,
                    homeTeamScore = homeScore,
                    awayTeamScore = awayScore,
                    optionalValue = parentId
                )
            )
            val response = service.mutate(mutation).await()
            handleMakeBet(
                with(Rx2ApolloExtension) { response.getErrorOrNull() },
                response.data?.gamePlatformMutations?.createBetScore?.fragments?.gameBetsWithoutChildFragment,
                parentId
            )
        } catch (e: Throwable) {
            AppLogger.error(e)
            OperationResult.Error(e)
        }
    }

    /**
     * Checks the outcome in a fixed order. A response error comes first, then a missing fragment,
     * which becomes a ServerException with a fixed message, and only then is the fragment mapped.
     * isFirst is true only for the two top-level create methods.
     */
    private fun handleMakeBet(
        error: Throwable?,
        result: GameBetsWithoutChildFragment?,
        parentId: String?,
        isCreate: Boolean = false
    ): OperationResult<GameForecast> {
        return when {
            error != null -> OperationResult.Error(error)
            result == null -> OperationResult.Error(ServerException("handleCreateBet()"))
            else -> OperationResult.Success(
                gamePlatformDataMapper.transformCreateBet(
                    data = result,
                    isFirst = isCreate,
                    parentId = parentId
                )
            )
        }
    }

    /**
     * Unpacks the mapper's Triple into the response model: the displayable items, a flag for
     * whether more parent pages exist, and the per-parent child paging map.
     */
    private fun handleResult(
        triple: Triple<
            List<DisplayableItem>,
            Boolean,
            Map<String, ChildrenPagesInfoModel>
            >
    ) = GamePlatformGameResponseModel(
        data = triple.first,
        hasMore = triple.second,
        childrenOffsets = triple.third
    )

    /**
     * Wraps a possibly null error in a response model with no data, for the read paths' failure
     * branches.
     */
    private fun getErrorData(error: Throwable?) = GamePlatformGameResponseModel(error = error)
}
