/*
 * Binds a pair of tournament name and forecast to one forecast row: time, tournament, odds name,
 * rate, teams line, bet block, status strip and comment. The constructor looks up every child view
 * once, and bindModel only sets their content. The bet block's visibility is set before the
 * comment branch reads it, so these two blocks must stay in this order. Subclasses can override
 * bindModel and use the public views.
 */
package com.valvorix.betting.holders

import android.content.res.Resources
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.valvorix.betting.R
import com.valvorix.betting.enums.MatchStateEnum
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.ui.ExpandableTextView
import com.valvorix.betting.utils.TimeUtils

open class BaseForecastHolder(val view: View, val picasso: Picasso) : RecyclerView.ViewHolder(view) {
    private val vStatusColor: View
    private val txtTime: TextView
    private val llTxtComment: LinearLayout
    private val txtBetAmount: TextView
    val txtComment: ExpandableTextView
    val txtTeams: TextView
    val txtTournament: TextView
    val txtBetInfo: TextView
    val llMakeBet: LinearLayout

    init {
        vStatusColor = view.findViewById(R.id.vStatusColor)
        txtTime = view.findViewById(R.id.txtTime) as TextView
        txtTournament = view.findViewById(R.id.txtTournament) as TextView
        txtTeams = view.findViewById(R.id.txtTeams) as TextView
        txtBetInfo = view.findViewById(R.id.txtBetInfo) as TextView
        txtBetAmount = view.findViewById(R.id.txtBetAmount) as TextView
        txtComment = view.findViewById(R.id.txtComment) as ExpandableTextView
        llTxtComment = view.findViewById(R.id.llTxtComment) as LinearLayout
        llMakeBet = view.findViewById(R.id.llMakeBet) as LinearLayout
    }

    /**
     * pair.first becomes the tournament text and pair.second the forecast. checkNotNull throws
     * IllegalStateException if the forecast is null.
     */
    open fun bindModel(pair: Pair<String, ForecastModel>, resources: Resources) {
        val forecast = checkNotNull(pair.second)
        txtTime.text = TimeUtils.showTimeBefore(resources, forecast.date?.toLong())
        txtTournament.text = pair.first
        txtBetInfo.text = forecast.odds?.fullName
        txtBetAmount.text = "${forecast.rate}"

        // Inside run, state, homeTeam and awayTeam are the match's own properties. A null odds or
        // match reaches the outer elvis and hides the teams.
        forecast.odds?.match?.run {
            txtTeams.visibility = View.VISIBLE
            // Teams are hidden when the match state is unknown
            state?.let {
                when (it) {
                    // Live or ended matches also get scores. The format arguments are home name,
                    // away name, home score and away score, in that order.
                    MatchStateEnum.MATCH_LIVE, MatchStateEnum.MATCH_ENDED -> {
                        txtTeams.text = resources.getString(R.string.old_forecast_teams_with_score,
                                homeTeam?.team?.name, awayTeam?.team?.name,
                                homeTeam?.score, awayTeam?.score)
                    }
                    else -> {
                        // Any other known state shows only the two team names.
                        txtTeams.text = resources.getString(R.string.old_forecast_teams,
                                homeTeam?.team?.name, awayTeam?.team?.name)
                    }
                }
            } ?: run {
                txtTeams.visibility = View.GONE
            }
        } ?: run {
            txtTeams.visibility = View.GONE
        }

        // The bet block shows only for forecast state 1 with a match that isn't live. A null odds
        // or match also counts as not live, so it shows for state 1 with no match.
        if (forecast.state == 1) {
            if (forecast.odds?.match?.state != MatchStateEnum.MATCH_LIVE) {
                llMakeBet.visibility = View.VISIBLE
            } else {
                llMakeBet.visibility = View.GONE
            }
        } else {
            llMakeBet.visibility = View.GONE
        }

        // The strip is hidden only for state 1, and shown for every other state.
        if (forecast.state != 1) {
            vStatusColor.visibility = View.VISIBLE
        } else {
            vStatusColor.visibility = View.GONE
        }

        // States 2, 3 and 4 each get their own status color
        when (forecast.state) {
            // The mapping is 2 to waiting, 3 to win and 4 to lose.
            2 -> {
                vStatusColor.setBackgroundResource(R.color.old_status_waiting)
            }
            3 -> {
                vStatusColor.setBackgroundResource(R.color.old_status_win)
            }
            4 -> {
                vStatusColor.setBackgroundResource(R.color.old_status_lose)
            }
        }

        // A null or empty comment hides the text.
        if (forecast.comment.isNullOrEmpty()) {
            txtComment.visibility = View.GONE
            // With no comment, the container collapses entirely when the bet block is visible.
            // Otherwise it stays INVISIBLE and keeps its layout space.
            if (llMakeBet.visibility == View.VISIBLE) {
                llTxtComment.visibility = View.GONE
            } else {
                llTxtComment.visibility = View.INVISIBLE
            }
        } else {
            // The template turns the nullable comment into a String for the view.
            txtComment.text = "${forecast.comment}"
            txtComment.visibility = View.VISIBLE
            llTxtComment.visibility = View.VISIBLE
        }
    }
}
