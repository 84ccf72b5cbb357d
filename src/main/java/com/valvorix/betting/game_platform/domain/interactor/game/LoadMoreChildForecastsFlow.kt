package com.valvorix.betting.game_platform.domain.interactor.game

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect re-collects the upstream. Every result is paired with a Throwable, which is null
 * when the load succeeded.
 */
internal class LoadMoreChildForecastsFlow(
    private val flow: Flow<Any?>,
    private val impl: GamePlatformInteractorImpl,
    private val parentId: String,
) : Flow<Pair<List<DisplayableItem>, Throwable?>> {

    override suspend fun collect(collector: FlowCollector<Pair<List<DisplayableItem>, Throwable?>>) {
        flow.collect(
            LoadMoreChildForecastsCollector(
                collector = collector,
                impl = impl,
                parentId = parentId,
            ),
        )
    }
}
