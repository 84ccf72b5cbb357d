/*
 * One league-table row as a displayable item: place, team name, optional logo, results, points and
 * a homeTeam flag.
 */
package com.valvorix.betting.match.data.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class PlaceInTheLeagueModel(
    val logo: String?,
    val place: Int,
    val name: String,
    val matches: Int,
    val win: Int,
    val draw: Int,
    val lose: Int,
    val points: Int,
    val homeTeam: Boolean
) : DisplayableItem()
