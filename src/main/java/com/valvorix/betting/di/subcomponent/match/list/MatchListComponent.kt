/*
 * Dagger subcomponent with two injectTo overloads, so LiveFragment and MatchListFragment share the
 * bindings of MatchListModule.
 */
package com.valvorix.betting.di.subcomponent.match.list

import com.valvorix.betting.fragment.LiveFragment
import com.valvorix.betting.fragment.MatchListFragment
import dagger.Subcomponent

@Subcomponent(modules = [(MatchListModule::class)])
interface MatchListComponent {
    fun injectTo(target: LiveFragment)
    fun injectTo(target: MatchListFragment)
}
