/*
 * Registers the tournament table presenter in Koin, scoped to the fragment, so repeated lookups
 * within one fragment scope share a single instance.
 */
package com.valvorix.betting.koin.modules

import com.valvorix.betting.match.presentation.screen.tournament_table.TournamentTableFragment
import com.valvorix.betting.match.presentation.screen.tournament_table.TournamentTablePresenter
import com.valvorix.betting.match.presentation.screen.tournament_table.TournamentTablePresenterImpl
import com.valvorix.betting.match.presentation.screen.tournament_table.TournamentTableView
import org.koin.dsl.module

val tournamentTableModule = module {
    scope<TournamentTableFragment> {
        // The view comes from the lookup parameters. Because the definition is scoped, only the
        // view passed on the first lookup is used.
        scoped { (view: TournamentTableView) ->
            TournamentTablePresenterImpl(get(), view) as TournamentTablePresenter
        }
    }
}
