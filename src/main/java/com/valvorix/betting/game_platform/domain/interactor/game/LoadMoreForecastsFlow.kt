/*
 * Cold flow of screen data for the next page of parent forecasts: each collect re-runs the
 * upstream through a new LoadMoreForecastsCollector, so every response gives one
 * handleLoadMoreParentForecastsResult output.
 */
package com.valvorix.betting.game_platform.domain.interactor.game

import com.valvorix.betting.game_platform.domain.model.GamePlatformGameDataModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadMoreForecastsFlow(
    private val flow: Flow<Any?>,
    private val impl: GamePlatformInteractorImpl,
) : Flow<GamePlatformGameDataModel> {

    override suspend fun collect(collector: FlowCollector<GamePlatformGameDataModel>) {
        flow.collect(
            LoadMoreForecastsCollector(
                collector = collector,
                impl = impl,
            ),
        )
    }
}
