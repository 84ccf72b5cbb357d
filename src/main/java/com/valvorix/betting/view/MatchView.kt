/*
 * Minimal contract with one callback that receives a single match model.
 */
package com.valvorix.betting.view

import com.valvorix.betting.model.MatchModel

interface MatchView {
    fun onMatch(match: MatchModel)
}
