/*
 * Dagger subcomponent that injects a MatchActivity from MatchModule and inherited bindings.
 */
package com.valvorix.betting.di.subcomponent.match.info

import com.valvorix.betting.activity.MatchActivity
import dagger.Subcomponent

@Subcomponent(modules = [(MatchModule::class)])
interface MatchComponent {
    fun injectTo(target: MatchActivity)
}
