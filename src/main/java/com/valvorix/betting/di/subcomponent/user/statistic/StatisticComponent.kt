package com.valvorix.betting.di.subcomponent.user.statistic

import com.valvorix.betting.fragment.UserStatisticFragment

/**
 * Single entry point; the fragment passed in receives this module's bindings.
 */
interface StatisticComponent {
    fun injectTo(fragment: UserStatisticFragment)
}
