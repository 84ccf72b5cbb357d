/*
 * A cold flow of screen data: every collect re-runs the upstream through a fresh
 * CleanDataLoadCollector, so each response becomes one handleCleanDataLoad result, and upstream
 * errors pass straight through.
 */
package com.valvorix.betting.game_platform.domain.interactor.game

import com.valvorix.betting.game_platform.domain.model.GamePlatformGameDataModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CleanDataLoadFlow(
    private val flow: Flow<Any?>,
    private val impl: GamePlatformInteractorImpl,
) : Flow<GamePlatformGameDataModel> {

    override suspend fun collect(collector: FlowCollector<GamePlatformGameDataModel>) {
        flow.collect(
            CleanDataLoadCollector(
                collector = collector,
                impl = impl,
            ),
        )
    }
}
