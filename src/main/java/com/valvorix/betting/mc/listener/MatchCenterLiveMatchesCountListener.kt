/*
 * Callback that receives a live matches count to show as a badge.
 */
package com.valvorix.betting.mc.listener

interface MatchCenterLiveMatchesCountListener {
    fun setLiveMatchesCountBadge(count: Int)
}
