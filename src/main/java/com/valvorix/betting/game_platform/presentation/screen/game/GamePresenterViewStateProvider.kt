/*
 * Supplies the view state for GamePresenter, returning a new GameView state holder on every call.
 */
package com.valvorix.betting.game_platform.presentation.screen.game

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/*** @SelfDocumented*/
class `GamePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView?> {
        return `GameView$$State`()
    }
}
