/*
 * Holds one screen state for the live match list, with the same fields as the all-matches state.
 */
package com.valvorix.betting.mc.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class LiveMatchListStateModel(
    val currentScreenItems: List<DisplayableItem>,
    val liveMatchesCount: Int = 0,
    val isEmpty: Boolean = false,
    val error: Throwable? = null,
    val loading: Boolean = false,
)
