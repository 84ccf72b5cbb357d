package com.valvorix.betting.match.domain.model

/**
 * A tournament's tables (overall, home, away, last matches) for the table screen.
 */
class TournamentTableModel(
    val tournamentId: Int,
    val standings: TableStandingsModel?,
    val tournamentName: String?
)
