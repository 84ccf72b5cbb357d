/*
 * Fills a standings row with one team's place, games, results and points, and picks its background
 * by highlight and place.
 */
package com.valvorix.betting.match.presentation.adapter.holders

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemTeamStatsBinding
import com.valvorix.betting.match.domain.model.TableTeamModel

class TableTeamStatsHolder(private val binding: ItemTeamStatsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(model: TableTeamModel, teamIds: List<String>) {
        with(binding) {
            txtTeamName.text = model.teamName
            txtPlace.text = model.place.toString()
            txtPlayed.text = model.played.toString()
            txtWin.text = model.wins.toString()
            txtDraw.text = model.draws.toString()
            txtLoose.text = model.defeats.toString()
            txtPoints.text = model.points.toString()
            // Order matters: a team whose id is in teamIds gets the highlight even on an odd
            // place. Otherwise place 3 gets the striped color and place 4 the plain one. Every
            // branch sets a background, so recycled rows never keep an old one.
            when {
                teamIds.contains(model.teamId) -> itemView.background =
                    ContextCompat.getDrawable(itemView.context, R.color.clPrimaryMainAlpha10)
                model.place % 2 != 0 -> itemView.background =
                    ContextCompat.getDrawable(itemView.context, R.color.clSecondaryLightAlpha50)
                else -> itemView.background = ContextCompat.getDrawable(itemView.context, R.color.clTextLight)
            }
        }
    }
}
