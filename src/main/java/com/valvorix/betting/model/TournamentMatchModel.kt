/*
 * Groups the matches of one tournament under a match-center parent entry, along with tournament
 * stats and live and total match counts.
 */
package com.valvorix.betting.model

import com.valvorix.betting.match.domain.model.MatchStatModel
import com.valvorix.betting.match.domain.model.TournamentMatchStatModel
import com.valvorix.betting.mc.model.MatchCenterParentModel

/**
 * hide is a var and matches is a MutableList, so both can change after construction, which changes
 * data-class equals and hashCode.
 */
data class TournamentMatchModel(
    val matches: MutableList<MatchStatModel>,
    override val parentId: String,
    override val parentSportsId: String,
    val nonFootball: Boolean,
    override var hide: Boolean,
    val tournamentStat: TournamentMatchStatModel,
    val liveMatchesCount: Int,
    val matchesCount: Int,
    val isUpcoming: Boolean
) : MatchCenterParentModel()
