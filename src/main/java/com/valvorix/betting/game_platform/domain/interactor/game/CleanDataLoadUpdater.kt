/*
 * A suspend function object that hands each screen data model to the interactor's
 * updateScreenData, usable wherever a suspending callback is expected.
 */
package com.valvorix.betting.game_platform.domain.interactor.game

import com.valvorix.betting.game_platform.domain.model.GamePlatformGameDataModel

private class CleanDataLoadUpdater(
    private val receiver: GamePlatformInteractorImpl,
) : suspend (GamePlatformGameDataModel) -> Unit {
    override suspend fun invoke(p1: GamePlatformGameDataModel) {
        receiver.updateScreenData(p1)
    }
}
