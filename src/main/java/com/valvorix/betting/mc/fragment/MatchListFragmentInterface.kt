/*
 * Callbacks for a match list when a tournament's or a match's favorite flag changes locally.
 */
package com.valvorix.betting.mc.fragment

interface MatchListFragmentInterface {

    fun onTourFavoriteChangeLocal(tourId: String, isFavorite: Boolean)

    fun onMatchFavoriteChangeLocal(matchId: String, tourId: String, isFavorite: Boolean)
}
