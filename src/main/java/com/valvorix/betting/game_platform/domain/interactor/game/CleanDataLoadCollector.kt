/*
 * Wraps a downstream collector of screen data: each upstream value goes to the interactor's
 * handleCleanDataLoad, and the result is emitted, one output per input.
 */
package com.valvorix.betting.game_platform.domain.interactor.game

import com.valvorix.betting.game_platform.domain.model.GamePlatformGameDataModel
import com.valvorix.betting.game_platform.domain.model.GamePlatformGameResponseModel

import kotlinx.coroutines.flow.FlowCollector

// Turns each game response into screen data and passes it downstream.
internal class CleanDataLoadCollector<T>(
    private val collector: FlowCollector<GamePlatformGameDataModel>,
    private val impl: GamePlatformInteractorImpl,
) : FlowCollector<T> {

    /**
     * The cast throws on any value that is not a game response, so the upstream flow must carry
     * only those.
     */
    override suspend fun emit(value: T) {
        collector.emit(
            impl.handleCleanDataLoad(
                value as GamePlatformGameResponseModel,
            ),
        )
    }
}
