/*
 * Gives access to a nullable match and lets the caller select a tab by position.
 */
package com.valvorix.betting.listeners

import com.valvorix.betting.model.MatchModel

interface OnMatchListener {
    fun getMatch(): MatchModel?
    fun setTab(position: Int)
}
