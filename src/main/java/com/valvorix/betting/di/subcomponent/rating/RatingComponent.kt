package com.valvorix.betting.di.subcomponent.rating

import com.valvorix.betting.fragment.AllRatingFragment
import com.valvorix.betting.fragment.RatingIntervalFragment

/**
 * One component serves both rating screens, one overload per type.
 */
interface RatingComponent {
    fun injectTo(fragment: AllRatingFragment)
    fun injectTo(fragment: RatingIntervalFragment)
}
