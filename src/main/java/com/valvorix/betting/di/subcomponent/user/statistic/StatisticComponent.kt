/*
 * Dagger subcomponent that injects a UserStatisticFragment's members using the bindings declared
 * in StatisticModule.
 */
package com.valvorix.betting.di.subcomponent.user.statistic

import com.valvorix.betting.fragment.UserStatisticFragment
import dagger.Subcomponent

@Subcomponent(modules = arrayOf(StatisticModule::class))
interface StatisticComponent {
    fun injectTo(fragment: UserStatisticFragment)
}
