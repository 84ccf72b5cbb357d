/*
 * Declares the game-platform operations a caller uses: checking authorization, placing line, score
 * and answer bets, filing complaints and loading forecasts. Suspending methods return a single
 * OperationResult, while the loading methods return Flows of game data or displayable item lists.
 */
package com.valvorix.betting.game_platform.domain.interactor.game

import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.game_platform.domain.model.GameForecast
import com.valvorix.betting.game_platform.domain.model.GamePlatformGameDataModel
import com.valvorix.betting.game_platform.domain.model.LineGameInputModel
import com.valvorix.betting.game_platform.domain.model.ScoreGameInputModel
import com.valvorix.betting.model.OperationResult
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import kotlinx.coroutines.flow.Flow

interface GamePlatformInteractor {

    suspend fun isUserAuthorized(): Boolean

    suspend fun makeParentLineBet(
        gameId: String,
        lineModel: LineGameInputModel
    ): OperationResult<List<DisplayableItem>>

    /**
     * comment is nullable, so an answer bet can be placed without one.
     */
    suspend fun makeAnswerBet(
        gameId: String,
        answer: String,
        forecast: GameForecast,
        comment: String?
    ): OperationResult<List<DisplayableItem>>

    suspend fun makeParentScoreBet(
        gameId: String,
        model: ScoreGameInputModel
    ): OperationResult<List<DisplayableItem>>

    fun cleanDataLoad(gameId: String): Flow<GamePlatformGameDataModel>

    fun loadMoreForecasts(gameId: String): Flow<GamePlatformGameDataModel>

    /**
     * Each emission pairs the item list with a nullable Throwable, so an error can be delivered as
     * data alongside the items.
     */
    fun loadMoreChildForecasts(
        parentId: String,
        gameId: String
    ): Flow<Pair<List<DisplayableItem>, Throwable?>>

    suspend fun complaint(forecastId: String, type: ComplaintType): OperationResult<Unit>

    fun forecastDataChanged(forecast: GameForecast): Flow<List<DisplayableItem>>

    fun hideChildForecasts(gameId: String, parentId: String): Flow<List<DisplayableItem>>
}
