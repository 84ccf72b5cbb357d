/*
 * Callbacks for the tournament table screen: the loaded table, or a connection error alongside
 * ErrorView's errors.
 */
package com.valvorix.betting.match.presentation.screen.tournament_table

import com.valvorix.betting.match.domain.model.TournamentTableModel
import com.valvorix.betting.view.ErrorView

interface TournamentTableView: ErrorView {
    fun onTournamentTable(tournamentTableModel: TournamentTableModel)

    fun onConnectionError()
}
