/*
 * Shows goal events as rows that switch between a home-team layout and an away-team layout, each
 * filled with the scorer, the minute and any assist. getItemViewType picks the layout from the
 * position alone. onCreateViewHolder inflates that layout into the same GoalsHolder class either
 * way. onBindViewHolder reads each event through null-safe calls, so a null event or a missing
 * field leaves the text empty.
 */
package com.valvorix.betting.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

import com.valvorix.betting.R
import com.valvorix.betting.holders.GoalsHolder
import com.valvorix.betting.model.EventModel

class GoalsAdapter(private val data: List<EventModel?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private var TYPE_HOME_TEAM = 0
    private val TYPE_AWAY_TEAM = 1

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GoalsHolder) {
            // A null event leaves the name and the time blank, since null text on a TextView shows
            // nothing.
            val goal = data[position]
            holder.txtPlayerName.text = goal?.playerMatch?.player?.fullName
            holder.txtTime.text = goal?.minute?.toString()
            if (goal?.playerMatchIds?.isNotEmpty() == true) {
                // Visibility is set in both branches because a recycled holder keeps the previous
                // row's state.
                holder.txtAssistName.visibility = View.VISIBLE;
                // Each entry overwrites the same text, so when two players assisted only the last
                // one's name shows.
                goal.playersMatch?.forEach { playerMatch ->
                    holder.txtAssistName.text = holder.txtAssistName.context.getString(R.string.format_assist_goal, playerMatch.player?.fullName)
                }

            } else {
                holder.txtAssistName.visibility = View.GONE;
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // View type 0 gets the home layout, and any other value gets the away layout.
        if (viewType == TYPE_HOME_TEAM) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_goal_home_team, parent, false)
            holder = GoalsHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_goal_away_team, parent, false)
            holder = GoalsHolder(view)
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        return if (isHomeTeam(position)) {
            TYPE_HOME_TEAM
        } else {
            TYPE_AWAY_TEAM
        }
    }

    // Rows alternate between home and away team layouts
    private fun isHomeTeam(position: Int): Boolean {
        // For example, positions 0, 2 and 4 use the home layout and 1 and 3 use the away layout;
        // the event's own data plays no part.
        return position % 2 == 0
    }

}
