/*
 * Declares the match players-and-events operations: a combined events-and-lineups load, a
 * lineup-only load, and getPreloadedData returning displayable items, each delivered as a one-shot
 * Single.
 */
package com.valvorix.betting.match.domain.interactor.match.players_and_events

import com.valvorix.betting.match.domain.model.PlayersAndEventsStatisticModel
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

import io.reactivex.Single

interface MatchPlayersAndEventsInteractor {
    fun loadMatchPlayersAndEvents(match: MatchModel): Single<PlayersAndEventsStatisticModel>
    fun getPreloadedData(): Single<List<DisplayableItem>>
    fun getMatchPlayers(match: MatchModel): Single<PlayersAndEventsStatisticModel>
}
