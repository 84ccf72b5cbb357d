/*
 * Supplies Moxy with a new MatchPlayersAndEventsView$$State, which records and replays the
 * presenter's view commands.
 */
package com.valvorix.betting.match.presentation.screen.players_and_events

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MatchPlayersAndEventsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MatchPlayersAndEventsView$$State`()
    }
}
