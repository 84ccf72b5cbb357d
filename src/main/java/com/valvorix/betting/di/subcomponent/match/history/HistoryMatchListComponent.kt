/*
 * Dagger subcomponent that fills the injected members of a HistoryMatchListActivity from
 * HistoryMatchListModule and the enclosing graph.
 */
package com.valvorix.betting.di.subcomponent.match.history

import com.valvorix.betting.activity.HistoryMatchListActivity
import dagger.Subcomponent

@Subcomponent(modules = [(HistoryMatchListModule::class)])
interface HistoryMatchListComponent {
    fun injectTo(target: HistoryMatchListActivity)
}
