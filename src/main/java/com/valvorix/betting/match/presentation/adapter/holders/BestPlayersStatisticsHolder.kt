/*
 * Builds the best-players widget by turning the home and away player statistics into one flat list
 * of rows for a nested RecyclerView. The list is made of section headers, player pairs and scale
 * rows. bind looks up three categories in each team's playersStatistic map. For each category
 * present on both sides, it appends a fixed run of rows. The finished list goes to
 * BestPlayersAdapter, and the list order is the order shown on screen. average supplies the
 * per-match figures, which become BestPlayersScaleModel rows rather than plain ScaleModel rows.
 */
package com.valvorix.betting.match.presentation.adapter.holders

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valvorix.betting.R
import com.valvorix.betting.enums.PlayerStatisticEnum
import com.valvorix.betting.holders.BaseWidgetHolder
import com.valvorix.betting.match.data.model.BestPlayersItem
import com.valvorix.betting.match.domain.model.BestPlayersHeaderModel
import com.valvorix.betting.match.domain.model.BestPlayersModel
import com.valvorix.betting.match.domain.model.BestPlayersScaleModel
import com.valvorix.betting.match.domain.model.ScaleModel
import com.valvorix.betting.match.presentation.adapter.BestPlayersAdapter
import com.valvorix.betting.ui.decoration.DividerItemDecoration
import com.valvorix.betting.utils.dip

/**
 * The expand listener is passed unchanged to BaseWidgetHolder, along with the item view.
 */
class BestPlayersStatisticsHolder(
    itemView: View,
    analyticsExpandableListener: (String, Boolean) -> Unit,
) : BaseWidgetHolder(itemView, analyticsExpandableListener) {

    private val rvStatistic: RecyclerView = view.findViewById(R.id.rvStatistic)!!

    /**
     * A category with an entry for only one team is dropped completely, so each section always has
     * both a home and an away value.
     */
    fun bind(item: BestPlayersItem) {

        // Either team's statistic can be null; the safe calls then make every lookup below null,
        // and that team's sections are skipped.
        val homePlayers = item.matchTeamsStatisticModel.homeTeamStatistic?.playersStatistic
        val awayPlayers = item.matchTeamsStatisticModel.awayTeamStatistic?.playersStatistic

        val bombardierHome = homePlayers?.get(PlayerStatisticEnum.PLAYER_BOMBARDIER)
        val bombardierAway = awayPlayers?.get(PlayerStatisticEnum.PLAYER_BOMBARDIER)
        val violationHome = homePlayers?.get(PlayerStatisticEnum.PLAYER_VIOLATION)
        val violationAway = awayPlayers?.get(PlayerStatisticEnum.PLAYER_VIOLATION)
        val goalkeeperHome = homePlayers?.get(PlayerStatisticEnum.PLAYER_GOALKEEPER)
        val goalkeeperAway = awayPlayers?.get(PlayerStatisticEnum.PLAYER_GOALKEEPER)

        // The element type is Any because the list mixes BestPlayersHeaderModel, BestPlayersModel,
        // ScaleModel and BestPlayersScaleModel rows.
        val modelList = ArrayList<Any>()

        // The scorer section adds five rows: a header, the two players, matches, goals, then goals
        // per match.
        if (bombardierHome != null && bombardierAway != null) {
            modelList.add(BestPlayersHeaderModel(PlayerStatisticEnum.PLAYER_BOMBARDIER))
            modelList.add(
                BestPlayersModel(
                    bombardierHome.playerTeam?.player,
                    bombardierAway.playerTeam?.player
                )
            )

            // The counts are passed as they are, nullable, so ScaleModel gets any missing value
            // untouched; only the per-match rows turn null into 0.
            modelList.add(
                ScaleModel(
                    bombardierHome.matches,
                    bombardierAway.matches,
                    itemView.context.getString(R.string.best_player_stat_matches)
                )
            )

            modelList.add(
                ScaleModel(
                    bombardierHome.goals,
                    bombardierAway.goals,
                    itemView.context.getString(R.string.best_player_stat_goals)
                )
            )

            // Example: 12 goals in 8 matches gives 1.5 for that side; if goals or matches is null,
            // that side shows 0.
            modelList.add(
                BestPlayersScaleModel(
                    average(
                        bombardierHome.goals?.toFloat(),
                        bombardierHome.matches?.toFloat()
                    ),
                    average(
                        bombardierAway.goals?.toFloat(),
                        bombardierAway.matches?.toFloat()
                    ),
                    itemView.context.getString(R.string.best_player_stat_goals_per_match)
                )
            )
        }

        // The violation section adds a header, the players, then matches, yellow cards and red
        // cards, with no per-match row.
        if (violationHome != null && violationAway != null) {
            modelList.add(BestPlayersHeaderModel(PlayerStatisticEnum.PLAYER_VIOLATION))
            modelList.add(
                BestPlayersModel(
                    violationHome.playerTeam?.player,
                    violationAway.playerTeam?.player
                )
            )

            modelList.add(
                ScaleModel(
                    violationHome.matches,
                    violationAway.matches,
                    itemView.context.getString(R.string.best_player_stat_matches)
                )
            )

            modelList.add(
                ScaleModel(
                    violationHome.yellowCards,
                    violationAway.yellowCards,
                    itemView.context.getString(R.string.statistic_yellow_cards)
                )
            )

            modelList.add(
                ScaleModel(
                    violationHome.redCards,
                    violationAway.redCards,
                    itemView.context.getString(R.string.statistic_red_cards)
                )
            )
        }

        // The goalkeeper section mirrors the scorer one, with goals conceded in place of goals
        // scored.
        if (goalkeeperHome != null && goalkeeperAway != null) {

            modelList.add(BestPlayersHeaderModel(PlayerStatisticEnum.PLAYER_GOALKEEPER))
            modelList.add(
                BestPlayersModel(
                    goalkeeperHome.playerTeam?.player,
                    goalkeeperAway.playerTeam?.player
                )
            )

            modelList.add(
                ScaleModel(
                    goalkeeperHome.matches,
                    goalkeeperAway.matches,
                    itemView.context.getString(R.string.best_player_stat_matches)
                )
            )

            modelList.add(
                ScaleModel(
                    goalkeeperHome.conceded,
                    goalkeeperAway.conceded,
                    itemView.context.getString(R.string.best_player_stat_conceded)
                )
            )

            // Conceded per match is conceded divided by matches; for example, 9 conceded over 6
            // matches gives 1.5.
            modelList.add(
                BestPlayersScaleModel(
                    average(
                        goalkeeperHome.conceded?.toFloat(),
                        goalkeeperHome.matches?.toFloat()
                    ),
                    average(
                        goalkeeperAway.conceded?.toFloat(),
                        goalkeeperAway.matches?.toFloat()
                    ),
                    itemView.context.getString(R.string.best_player_stat_conceded_per_match)
                )
            )
        }

        // When no category matched on both sides, the title, adapter and layout manager are left
        // unset.
        if (modelList.isNotEmpty()) {
            txtName.text = itemView.context.getString(R.string.widget_best_players)

            rvStatistic.adapter = BestPlayersAdapter(modelList)
            rvStatistic.layoutManager = LinearLayoutManager(itemView.context)
            rvStatistic.isNestedScrollingEnabled = false
            // Holders are rebound as the list scrolls, so the check stops another divider from
            // being stacked on every bind.
            if (rvStatistic.itemDecorationCount == 0) {
                rvStatistic.addItemDecoration(DividerItemDecoration(itemView.dip(12)))
            }
        }

    }

    override fun getAnalyticsType(): String = "players"

    /**
     * Returns data divided by count as a Float, or 0 when either value is missing.
     */
    private fun average(data: Float?, count: Float?): Float {
        if (data != null && count != null) {
            return data / count
        }

        return 0F
    }
}
