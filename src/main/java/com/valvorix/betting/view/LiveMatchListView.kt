/*
 * Adds to GlobalMatchListView one callback that carries a closest-match time as a Long.
 */
package com.valvorix.betting.view

interface LiveMatchListView : GlobalMatchListView {
    fun onClosestMatchTime(time: Long)
}
