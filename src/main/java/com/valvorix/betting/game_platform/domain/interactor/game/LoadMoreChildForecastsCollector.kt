/*
 * Wraps a downstream collector of result pairs. Each upstream value, together with the fixed
 * parentId, is passed to handleLoadMoreChildrenForecastsResult, and the returned pair of items and
 * optional error is emitted.
 */
package com.valvorix.betting.game_platform.domain.interactor.game

import com.valvorix.betting.game_platform.domain.model.GamePlatformGameResponseModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

import kotlinx.coroutines.flow.FlowCollector

// Turns each game response into the child forecasts of the given parent.
internal class LoadMoreChildForecastsCollector<T>(
    private val collector: FlowCollector<Pair<List<DisplayableItem>, Throwable?>>,
    private val impl: GamePlatformInteractorImpl,
    private val parentId: String,
) : FlowCollector<T> {

    /**
     * parentId is fixed for the whole life of a collector, so each instance serves a single
     * parent. The cast throws on anything other than a game response.
     */
    override suspend fun emit(value: T) {
        collector.emit(
            impl.handleLoadMoreChildrenForecastsResult(
                value as GamePlatformGameResponseModel,
                parentId,
            ),
        )
    }
}
