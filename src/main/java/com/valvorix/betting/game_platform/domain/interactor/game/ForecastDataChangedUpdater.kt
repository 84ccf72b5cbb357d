/*
 * Suspend callback over the interactor: each list of displayable items is passed as is to its list
 * overload of updateScreenData.
 */
package com.valvorix.betting.game_platform.domain.interactor.game

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

private class ForecastDataChangedUpdater(private val receiver: GamePlatformInteractorImpl) :
    suspend (List<DisplayableItem>) -> Unit {
    override suspend fun invoke(p1: List<DisplayableItem>) {
        receiver.updateScreenData(p1)
    }
}
