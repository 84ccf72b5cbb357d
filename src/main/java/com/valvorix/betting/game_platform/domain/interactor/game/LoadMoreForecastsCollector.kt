package com.valvorix.betting.game_platform.domain.interactor.game

import com.valvorix.betting.game_platform.domain.model.GamePlatformGameDataModel
import com.valvorix.betting.game_platform.domain.model.GamePlatformGameResponseModel

import kotlinx.coroutines.flow.FlowCollector

// Turns each game response into screen data with the next page of parent forecasts.
internal class LoadMoreForecastsCollector<T>(
    private val collector: FlowCollector<GamePlatformGameDataModel>,
    private val impl: GamePlatformInteractorImpl,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Each upstream value must be a GamePlatformGameResponseModel. A null or another type is
        // not skipped; it throws ClassCastException.
        collector.emit(
            impl.handleLoadMoreParentForecastsResult(
                value as GamePlatformGameResponseModel,
            ),
        )
    }
}
