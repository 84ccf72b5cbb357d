/*
 * Declares the moderation contract: hold one forecast being edited, read it back, submit a change,
 * and stream the forecasts whose change succeeded.
 */
package com.valvorix.betting.game_platform.domain.interactor.moderate

import com.valvorix.betting.game_platform.domain.model.GameForecast
import com.valvorix.betting.model.OperationResult
import kotlinx.coroutines.flow.Flow

interface ModerateGameForecastInteractor {
    fun setForecastForModerate(forecast: GameForecast)
    fun getForecastForModerate(): GameForecast
    fun subscribeToForecastChanges(): Flow<GameForecast>
    suspend fun changeForecast(forecast: GameForecast): OperationResult<Boolean>
}
