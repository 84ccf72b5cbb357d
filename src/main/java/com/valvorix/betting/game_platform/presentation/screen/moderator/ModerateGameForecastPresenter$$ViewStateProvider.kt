/*
 * Supplies the Moxy view state for the moderation screen, returning a new ModerateGameForecastView
 * state object on each call.
 */
package com.valvorix.betting.game_platform.presentation.screen.moderator

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ModerateGameForecastPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ModerateGameForecastView$$State`()
}
