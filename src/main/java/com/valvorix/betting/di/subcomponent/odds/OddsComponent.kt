package com.valvorix.betting.di.subcomponent.odds

import com.valvorix.betting.fragment.BetFragment

/**
 * Call before the fragment reads any of its injected fields.
 */
interface OddsComponent {
    fun injectTo(fragment: BetFragment)
}
