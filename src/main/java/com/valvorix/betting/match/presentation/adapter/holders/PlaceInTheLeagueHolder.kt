/*
 * Shows a league-standings widget for the two teams of a match, with four tab buttons that switch
 * between the overall, home, away and last-matches tables. bind does its work only when both teams
 * have an overall tournament stat. It loads the overall rows into one PlaceAdapter and wires each
 * tab to restyle the buttons through changeButtons, rebuild the rows through the two getStats
 * overloads and report a table-type key. The full-table button passes both tournament names, plus
 * the team and tournament ids, to fullTableListener.
 */
package com.valvorix.betting.match.presentation.adapter.holders

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.valvorix.betting.R
import com.valvorix.betting.holders.BaseWidgetHolder
import com.valvorix.betting.match.data.model.PlaceInLeagueHeaderItem
import com.valvorix.betting.match.data.model.PlaceInTheLeagueItem
import com.valvorix.betting.match.data.model.PlaceInTheLeagueModel
import com.valvorix.betting.match.domain.model.MatchTeamsStatisticModel
import com.valvorix.betting.match.domain.model.TournamentStatisticModel
import com.valvorix.betting.match.presentation.adapter.PlaceAdapter
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.multiLet
import com.valvorix.betting.utils.textColorResource

class PlaceInTheLeagueHolder(
    view: View,
    analyticsExpandableListener: (String, Boolean) -> Unit,
    private val fullTableListener: (ArrayList<String>, String, String, String, String) -> Unit,
    private val tableTypeAnalyticsListener: (String) -> Unit
) : BaseWidgetHolder(view, analyticsExpandableListener) {

    /**
     * Tells BaseWidgetHolder that this widget's analytics type is "places".
     */
    override fun getAnalyticsType(): String = "places"

    /**
     * The views are looked up once, when the holder is built, and the !! throws at that point if
     * the layout lacks any of these ids.
     */
    private val rvStatistic: RecyclerView = view.findViewById(R.id.rvStatistic)!!
    private val btnCommon: TextView = view.findViewById(R.id.btnCommon)!!
    private val btnHome: TextView = view.findViewById(R.id.btnHome)!!
    private val btnAway: TextView = view.findViewById(R.id.btnAway)!!
    private val btnLastMatches: TextView = view.findViewById(R.id.btnLastMatches)!!

    private val btnFullTable: TextView = view.findViewById(R.id.btnFullTable)!!

    /**
     * This single adapter is kept across every bind and tab click, and each setData call replaces
     * the rows it shows.
     */
    private val placeAdapter = PlaceAdapter()

    fun bind(item: PlaceInTheLeagueItem) {
        with(item.matchTeamsStatisticModel) {
            // If either overall stat is null, nothing below runs, so a recycled holder keeps its
            // earlier listeners, title and rows.
            if (homeTeamStatistic?.tournamentStat != null && awayTeamStatistic?.tournamentStat != null) {

                // Holds the names in home-then-away order, and a null name becomes an empty
                // string, so the list always has exactly two entries.
                val tournamentNames = arrayListOf(
                    homeTeamStatistic.tournamentStat.tournamentName.orEmpty(),
                    awayTeamStatistic.tournamentStat.tournamentName.orEmpty()
                )

                val buttons = arrayListOf(btnCommon, btnHome, btnAway, btnLastMatches)

                // The overall table (type 0) is shown first, which matches the
                // changeButtons(buttons, 0) call further down.
                placeAdapter.setData(getStats(this, 0, item.match))

                // Each tab uses one index for both changeButtons and getStats, so the order of the
                // buttons list must match the statType numbering.
                btnCommon.setOnClickListener {
                    changeButtons(buttons, 0)
                    placeAdapter.setData(getStats(this, 0, item.match))
                    tableTypeAnalyticsListener("all")
                }
                btnHome.setOnClickListener {
                    changeButtons(buttons, 1)
                    placeAdapter.setData(getStats(this, 1, item.match))
                    tableTypeAnalyticsListener("home")
                }
                btnAway.setOnClickListener {
                    changeButtons(buttons, 2)
                    placeAdapter.setData(getStats(this, 2, item.match))
                    tableTypeAnalyticsListener("away")
                }
                btnLastMatches.setOnClickListener {
                    changeButtons(buttons, 3)
                    placeAdapter.setData(getStats(this, 3, item.match))
                    tableTypeAnalyticsListener("record")
                }

                btnFullTable.setOnClickListener {
                    multiLet(
                        item.match.homeTeam?.teamId,
                        item.match.awayTeam?.teamId,
                        homeTeamStatistic.tournamentStat.tournamentId,
                        awayTeamStatistic.tournamentStat.tournamentId
                    ) { homeTeamId, awayTeamId, homeTournamentId, awayTournamentId ->
                        fullTableListener(
                            tournamentNames,
                            homeTeamId,
                            awayTeamId,
                            homeTournamentId,
                            awayTournamentId
                        )
                    }
                }

                // txtName is not declared in this class, and here it is given the
                // championship-place title.
                txtName.text =
                    itemView.context.getString(R.string.widget_championship_place)

                changeButtons(buttons, 0)

                // With the item animator removed, setData swaps rows without change animations,
                // and with nested scrolling off the inner list does not scroll on its own inside
                // its parent.
                with(rvStatistic) {
                    adapter = placeAdapter
                    isNestedScrollingEnabled = false
                    itemAnimator = null
                }
            }
        }
    }

    // statType: 0 - overall, 1 - home, 2 - away, 3 - last matches
    private fun getStats(
        matchTeamsStatisticModel: MatchTeamsStatisticModel,
        statType: Int,
        match: MatchModel
    ): List<DisplayableItem> =
        when (statType) {
            // Each branch takes the same kind of stat from both teams; for example, statType 2
            // uses tournamentStatAway for both, so the home team's row shows its away record. Any
            // other number gives an empty list, which clears the table.
            0 -> getStats(
                matchTeamsStatisticModel.homeTeamStatistic?.tournamentStat,
                matchTeamsStatisticModel.awayTeamStatistic?.tournamentStat,
                match
            )
            1 -> getStats(
                matchTeamsStatisticModel.homeTeamStatistic?.tournamentStatHome,
                matchTeamsStatisticModel.awayTeamStatistic?.tournamentStatHome,
                match
            )
            2 -> getStats(
                matchTeamsStatisticModel.homeTeamStatistic?.tournamentStatAway,
                matchTeamsStatisticModel.awayTeamStatistic?.tournamentStatAway,
                match
            )
            3 -> getStats(
                matchTeamsStatisticModel.homeTeamStatistic?.tournamentStatLastMatches,
                matchTeamsStatisticModel.awayTeamStatistic?.tournamentStatLastMatches,
                match
            )
            else -> ArrayList()
        }

    /**
     * Builds a header followed by the home row (flag true) and then the away row (flag false).
     * Logo and name come from the match, while place, played, wins, draws, defeats and points come
     * from the stats.
     */
    private fun getStats(
        tournamentStatisticModelHome: TournamentStatisticModel?,
        tournamentStatisticModelAway: TournamentStatisticModel?,
        match: MatchModel
    ): List<DisplayableItem> =
        if (tournamentStatisticModelHome != null && tournamentStatisticModelAway != null) {
            mutableListOf<DisplayableItem>(
                PlaceInLeagueHeaderItem(),
                PlaceInTheLeagueModel(
                    match.homeTeam?.team?.logo,
                    tournamentStatisticModelHome.place,
                    match.homeTeam?.team?.name.orEmpty(),
                    tournamentStatisticModelHome.played,
                    tournamentStatisticModelHome.wins,
                    tournamentStatisticModelHome.draws,
                    tournamentStatisticModelHome.defeats,
                    tournamentStatisticModelHome.points,
                    true
                ),
                PlaceInTheLeagueModel(
                    match.awayTeam?.team?.logo,
                    tournamentStatisticModelAway.place,
                    match.awayTeam?.team?.name.orEmpty(),
                    tournamentStatisticModelAway.played,
                    tournamentStatisticModelAway.wins,
                    tournamentStatisticModelAway.draws,
                    tournamentStatisticModelAway.defeats,
                    tournamentStatisticModelAway.points,
                    false
                )
            )
        } else {
            // When either team lacks this kind of stat, both rows are left out, so the table never
            // shows just one team.
            emptyList()
        }

    /**
     * The active style uses the active shape with the light text color, and setButtonInactive
     * below undoes it.
     */
    private fun setButtonActive(view: TextView) {
        view.background =
            ContextCompat.getDrawable(view.context, R.drawable.small_active_button_shape)
        view.textColorResource(R.color.clTextLight)
    }

    private fun setButtonInactive(view: TextView) {
        view.background =
            ContextCompat.getDrawable(view.context, R.drawable.small_inactive_button_shape)
        view.textColorResource(R.color.clTextMain)
    }

    /**
     * Leaves exactly one button looking active. If selectedButtonPosition is outside the list,
     * every button is first made inactive and then list[selectedButtonPosition] throws.
     */
    private fun changeButtons(list: ArrayList<TextView>, selectedButtonPosition: Int) {
        val inActiveTextViews = ArrayList<TextView>()
        list.forEachIndexed { index, textView ->
            if (index != selectedButtonPosition) {
                inActiveTextViews.add(textView)
            }
        }
        inActiveTextViews.forEach { setButtonInactive(it) }
        setButtonActive(list[selectedButtonPosition])
    }

    companion object
}
