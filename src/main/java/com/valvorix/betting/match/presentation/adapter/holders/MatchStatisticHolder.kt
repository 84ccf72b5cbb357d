/*
 * Turns a match's home and away team statistics into ten labelled scale rows shown in a nested
 * RecyclerView. The holder finds the list view once at construction. Each bind builds the rows,
 * sets the title, and installs a fresh ScaleAdapter and layout manager, adding the divider
 * decoration only on the first bind. BaseWidgetHolder receives the analytics listener and this
 * holder's type key.
 */
package com.valvorix.betting.match.presentation.adapter.holders

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.holders.BaseWidgetHolder
import com.valvorix.betting.match.data.model.MatchStatisticItem
import com.valvorix.betting.match.domain.model.ScaleModel
import com.valvorix.betting.match.presentation.adapter.ScaleAdapter
import com.valvorix.betting.ui.decoration.DividerItemDecoration
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.multiLet
import android.view.View

/**
 * The analytics listener is not used here; it is handed straight to BaseWidgetHolder.
 */
class MatchStatisticHolder(itemView: View, analyticsExpandableListener: (String, Boolean) -> Unit) :
    BaseWidgetHolder(itemView, analyticsExpandableListener) {

    /**
     * Constant key given as this holder's analytics type.
     */
    override fun getAnalyticsType(): String = "stats"

    /**
     * Resolved once when the holder is constructed; the !! makes construction throw a
     * NullPointerException if the inflated layout has no rvStatistic view.
     */
    val rvStatistic: RecyclerView = view.findViewById(R.id.rvStatistic)!!

    fun bind(model: MatchStatisticItem) {
        model.matchStatisticModel.run {
            // Everything below, including the title, runs only inside the block given to multiLet,
            // which receives the home and away team models.
            multiLet(homeTeam, awayTeam) { homeTeamModel, awayTeamModel ->

                val stats = arrayListOf(
                        ScaleModel(
                                home = homeTeamModel.possession,
                                away = awayTeamModel.possession,
                                description = itemView.context.getString(R.string.statistic_possession)
                        ),
                        ScaleModel(
                                home = homeTeamModel.shotsTotal,
                                away = awayTeamModel.shotsTotal,
                                description = itemView.context.getString(R.string.statistic_shots_total)
                        ),
                        ScaleModel(
                                home = homeTeamModel.shotsOnTarget,
                                away = awayTeamModel.shotsOnTarget,
                                description = itemView.context.getString(R.string.statistic_shots_on_target)
                        ),
                        ScaleModel(
                                home = homeTeamModel.corners,
                                away = awayTeamModel.corners,
                                description = itemView.context.getString(R.string.statistic_corners)
                        ),
                        ScaleModel(
                                home = homeTeamModel.fouls,
                                away = awayTeamModel.fouls,
                                description = itemView.context.getString(R.string.statistic_fouls)
                        ),
                        ScaleModel(
                                home = homeTeamModel.yellowCards,
                                away = awayTeamModel.yellowCards,
                                description = itemView.context.getString(R.string.statistic_yellow_cards)
                        ),
                        ScaleModel(
                                home = homeTeamModel.redCards,
                                away = awayTeamModel.redCards,
                                description = itemView.context.getString(R.string.statistic_red_cards)
                        ),
                        ScaleModel(
                                home = homeTeamModel.offsides,
                                away = awayTeamModel.offsides,
                                description = itemView.context.getString(R.string.statistic_offsides)
                        ),
                        ScaleModel(
                                home = homeTeamModel.penalties,
                                away = awayTeamModel.penalties,
                                description = itemView.context.getString(R.string.statistic_penalties)
                        ),
                        ScaleModel(
                                home = homeTeamModel.substitutions,
                                away = awayTeamModel.substitutions,
                                description = itemView.context.getString(R.string.statistic_substitutions)
                        )
                )

                txtName.text = itemView.context.getString(R.string.statistic_match)

                // The adapter and layout manager are replaced on every bind, so a recycled holder
                // never keeps rows from the match it was bound to before.
                rvStatistic.adapter = ScaleAdapter(stats)
                rvStatistic.layoutManager = LinearLayoutManager(itemView.context)
                // Disabled so the inner list does not take part in nested scrolling with any
                // scrolling parent.
                rvStatistic.isNestedScrollingEnabled = false
                with(rvStatistic) {
                    // addItemDecoration appends rather than replaces, and bind runs again each
                    // time the holder is recycled; the count check keeps a single divider, spaced
                    // by itemView.dip(12), instead of stacking one more on every bind.
                    if (itemDecorationCount == 0) addItemDecoration(
                            DividerItemDecoration(itemView.dip(12))
                    )
                }
            }
        }
    }
}
