/*
 * Declares the data contract for the game platform feature. Placing, answering and editing
 * forecasts are suspend calls that return an OperationResult wrapping the resulting GameForecast.
 * Loading a game and paging its forecasts stream GamePlatformGameResponseModel values through
 * Flow. Widget games are the one RxJava call and come back as a Single. Paging child forecasts
 * depends on forecasts already loaded, because the parent is addressed by its position.
 */
package com.valvorix.betting.game_platform.domain.repository

import com.valvorix.betting.game_platform.domain.model.ChildrenPagesInfoModel
import com.valvorix.betting.game_platform.domain.model.GameForecast
import com.valvorix.betting.game_platform.domain.model.GameLineForecast
import com.valvorix.betting.game_platform.domain.model.GamePlatformGameResponseModel
import com.valvorix.betting.game_platform.domain.model.GameScoreForecast
import com.valvorix.betting.game_platform.domain.model.GameWidgetModel
import com.valvorix.betting.game_platform.domain.model.LineGameInputModel
import com.valvorix.betting.game_platform.domain.model.ScoreGameInputModel
import com.valvorix.betting.model.OperationResult
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

interface GamePlatformRepository {

    suspend fun makeScoreBet(gameId: String, scoreForecast: ScoreGameInputModel):
        OperationResult<GameForecast>

    suspend fun makeLineBet(gameId: String, scoreForecast: LineGameInputModel):
        OperationResult<GameForecast>

    /**
     * Answers an existing forecast identified by forecastId; the answer's fields arrive as
     * separate strings instead of an input model.
     */
    suspend fun makeAnswerLineBet(
        gameId: String,
        forecastId: String,
        homeName: String,
        awayName: String,
        lineName: String
    ): OperationResult<GameForecast>

    suspend fun makeAnswerScoreBet(
        gameId: String,
        forecastId: String,
        homeName: String,
        awayName: String,
        homeScore: String,
        awayScore: String
    ): OperationResult<GameForecast>

    fun loadGame(gameId: String): Flow<GamePlatformGameResponseModel>

    fun loadMoreParentForecasts(
        gameId: String,
        offset: Int
    ): Flow<GamePlatformGameResponseModel>

    /**
     * parentOffset is the parent's position among the loaded forecasts, not its id.
     */
    fun loadMoreChildrenForecasts(
        gameId: String,
        parentOffset: Int,
        pageInfoModel: ChildrenPagesInfoModel
    ): Flow<GamePlatformGameResponseModel>

    /**
     * Edits take the full existing forecast model rather than a game id plus an input model.
     */
    suspend fun changeLineForecast(gameForecast: GameLineForecast): OperationResult<GameForecast>

    suspend fun changeScoreForecast(gameForecast: GameScoreForecast): OperationResult<GameForecast>

    fun loadWidgetGames(listIds: List<String>): Single<List<GameWidgetModel>>
}
