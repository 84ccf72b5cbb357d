/*
 * Holds a read-only list of match statistics models.
 */
package com.valvorix.betting.mc.model

import com.valvorix.betting.match.domain.model.MatchStatModel

data class MatchCenterTourMatchListModel(
    val matches: List<MatchStatModel>,
)
