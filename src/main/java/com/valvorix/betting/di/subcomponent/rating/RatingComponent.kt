/*
 * Dagger subcomponent whose RatingModule serves two fragment types, each injected through its own
 * injectTo overload.
 */
package com.valvorix.betting.di.subcomponent.rating

import com.valvorix.betting.fragment.AllRatingFragment
import com.valvorix.betting.fragment.RatingIntervalFragment
import dagger.Subcomponent

@Subcomponent(modules = arrayOf(RatingModule::class))
interface RatingComponent {
    fun injectTo(fragment: AllRatingFragment)
    fun injectTo(fragment: RatingIntervalFragment)
}
