/*
 * Callback contract for changing match or tournament favorites. Each change is tagged with the
 * MatchCenterFragmentsEnum value it comes from.
 */
package com.valvorix.betting.mc.listener

import com.valvorix.betting.mc.enums.MatchCenterFragmentsEnum

interface MatchCenterChangeFavoritesListener {

    fun changeMatchFavorites(matchSportsId: String, status: String, favorite: Boolean, fragment: MatchCenterFragmentsEnum)

    fun changeTourFavorites(tourId: String, favorite: Boolean, fragment: MatchCenterFragmentsEnum)

}
