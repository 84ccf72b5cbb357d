/*
 * Dagger subcomponent that injects a ForecastListFragment using bindings from ForecastListModule
 * and the enclosing graph.
 */
package com.valvorix.betting.di.subcomponent.forecast.list

import com.valvorix.betting.fragment.forecast.ForecastListFragment
import dagger.Subcomponent

@Subcomponent(modules = [(ForecastListModule::class)])
interface ForecastListComponent {
    fun injectTo(target: ForecastListFragment)
}
