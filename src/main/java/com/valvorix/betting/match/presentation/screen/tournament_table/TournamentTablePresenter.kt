/*
 * Declares the tournament table presenter's contract: it keeps the last loaded model, starts a
 * load by id with query fields, and turns a standings list into the list to show.
 */
package com.valvorix.betting.match.presentation.screen.tournament_table

import com.valvorix.betting.match.domain.model.TableTeamModel
import com.valvorix.betting.match.domain.model.TournamentTableModel
import com.valvorix.betting.presenter.impl.AbstractPresenter

interface TournamentTablePresenter : AbstractPresenter {

    val tournamentTableModel: TournamentTableModel?

    fun onSetTournamentTable(tournamentId: String, fields: Map<String, String>)

    fun getTable(list: List<TableTeamModel>?): List<TableTeamModel>?
}
