/*
 * Dagger subcomponent that injects a MatchStatisticFragment using MatchStatisticModule and the
 * enclosing graph.
 */
package com.valvorix.betting.di.subcomponent.match.statistic

import com.valvorix.betting.fragment.MatchStatisticFragment
import dagger.Subcomponent

@Subcomponent(modules = [(MatchStatisticModule::class)])
interface MatchStatisticComponent {
    fun injectTo(target: MatchStatisticFragment)
}
