/*
 * Dagger subcomponent that fills a BetFragment's injected fields from OddsModule.
 */
package com.valvorix.betting.di.subcomponent.odds

import com.valvorix.betting.fragment.BetFragment
import dagger.Subcomponent

@Subcomponent(modules = arrayOf(OddsModule::class))
interface OddsComponent {
    fun injectTo(fragment: BetFragment)
}
