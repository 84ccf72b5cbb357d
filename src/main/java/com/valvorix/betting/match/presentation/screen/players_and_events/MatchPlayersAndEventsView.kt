/*
 * Declares the screen's two view calls: the latest setData list is replayed to views that
 * reattach, while showError is delivered once only.
 */
package com.valvorix.betting.match.presentation.screen.players_and_events

import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface MatchPlayersAndEventsView : MvpView {
    @AddToEndSingle
    fun setData(data: List<DisplayableItem>)

    @OneExecution
    fun showError()
}
