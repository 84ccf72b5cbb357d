/*
 * Holds one search result split into user, team, tournament and match lists, each empty by
 * default.
 */
package com.valvorix.betting.search.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class SearchExtendedModel(
    private val searchData: List<DisplayableItem> = emptyList(),
    val users: List<SearchProfileModel> = emptyList(),
    val teams: List<SearchTeamModel> = emptyList(),
    val tournaments: List<SearchTournamentModel> = emptyList(),
    val matches: List<SearchMatchModel> = emptyList()
) {

    /**
     * Only the four public lists are checked, so a model holding only searchData still counts as
     * empty.
     */
    fun isEmpty(): Boolean = matches.isEmpty() && teams.isEmpty() && tournaments.isEmpty() && users.isEmpty()
}
