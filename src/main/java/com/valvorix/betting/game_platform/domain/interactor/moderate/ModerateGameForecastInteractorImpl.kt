/*
 * Keeps one forecast under moderation in memory and submits edits to the repository on the IO
 * dispatcher. A change is routed by forecast subtype to the score or line repository call. Only on
 * success is the forecast pushed to a hot shared flow for subscribers, and the caller gets
 * Success(true).
 */
package com.valvorix.betting.game_platform.domain.interactor.moderate

import com.valvorix.betting.coroutines.dispatcher.DispatchersProvider
import com.valvorix.betting.game_platform.domain.model.GameForecast
import com.valvorix.betting.game_platform.domain.model.GameLineForecast
import com.valvorix.betting.game_platform.domain.model.GameScoreForecast
import com.valvorix.betting.game_platform.domain.repository.GamePlatformRepository
import com.valvorix.betting.model.OperationResult
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

class ModerateGameForecastInteractorImpl(
    private val dispatchersProvider: DispatchersProvider,
    private val gamePlatformRepository: GamePlatformRepository,
) : ModerateGameForecastInteractor {
    /**
     * Reading this before setForecastForModerate has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var gameForecast: GameForecast

    override fun setForecastForModerate(forecast: GameForecast) {
        gameForecast = forecast
    }

    override fun getForecastForModerate(): GameForecast = gameForecast

    override fun subscribeToForecastChanges(): Flow<GameForecast> {
        return changedForecastsFlow.asSharedFlow()
    }

    override suspend fun changeForecast(forecast: GameForecast): OperationResult<Boolean> {
        return withContext(dispatchersProvider.io()) {
            when (
                val result = when (forecast) {
                    is GameScoreForecast -> gamePlatformRepository.changeScoreForecast(forecast)
                    is GameLineForecast -> gamePlatformRepository.changeLineForecast(forecast)
                }
            ) {
                is OperationResult.Success -> {
                    // Emitted only after the repository confirms the change. With one extra buffer
                    // slot and DROP_OLDEST this never suspends, and with no active collector the
                    // value is lost.
                    changedForecastsFlow.emit(forecast)
                    OperationResult.Success(true)
                }

                is OperationResult.Error -> OperationResult.Error(result.error)
            }
        }
    }

    /**
     * Replay 0 means a collector that subscribes after a change never sees it. If a slow collector
     * lags, older buffered forecasts are dropped in favour of newer ones.
     */
    private val changedForecastsFlow = MutableSharedFlow<GameForecast>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
}
