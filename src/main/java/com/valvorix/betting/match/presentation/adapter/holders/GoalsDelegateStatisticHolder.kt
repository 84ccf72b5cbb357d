/*
 * Shows goals scored by each team in six time intervals, built the same way as the goals-conceded
 * widget. bind reads each team's goalsStatistic and pads it with zeros to six entries. It then
 * builds six ScaleModel rows, each with an interval title. These go to a ScaleAdapter in a nested
 * RecyclerView under the goals widget title. A missing statistic on either side makes bind return
 * early.
 */
package com.valvorix.betting.match.presentation.adapter.holders

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valvorix.betting.R
import com.valvorix.betting.holders.BaseWidgetHolder
import com.valvorix.betting.match.data.model.GoalsDelegateItem
import com.valvorix.betting.match.domain.model.ScaleModel
import com.valvorix.betting.match.presentation.adapter.ScaleAdapter
import com.valvorix.betting.ui.decoration.DividerItemDecoration
import com.valvorix.betting.utils.dip

class GoalsDelegateStatisticHolder(
    itemView: View,
    analyticsExpandableListener: (String, Boolean) -> Unit,
) : BaseWidgetHolder(itemView, analyticsExpandableListener) {

    companion object

    private val rvStatistic: RecyclerView = view.findViewById(R.id.rvStatistic)!!

    fun bind(item: GoalsDelegateItem) {
        val homeGoals = item.matchTeamsStatisticModel.homeTeamStatistic?.goalsStatistic
            ?: return
        // Padding changes the model's list in place; a list with three entries gets three zeros,
        // so indices 0 to 5 are always valid below.
        while (homeGoals.size < 6) {
            homeGoals.add(0)
        }
        // If the away statistic is null, the home list has already been padded before bind
        // returns.
        val awayGoals = item.matchTeamsStatisticModel.awayTeamStatistic?.goalsStatistic
            ?: return
        while (awayGoals.size < 6) {
            awayGoals.add(0)
        }

        val goalsList = ArrayList<ScaleModel>(6)
        // The interval titles reuse the goals_conceded string resources, so both widgets label
        // their rows the same way.
        for (i in 0 until 6) {
            val title = when (i) {
                0 -> itemView.context.getString(R.string.goals_conceded_0_15)
                1 -> itemView.context.getString(R.string.goals_conceded_15_30)
                2 -> itemView.context.getString(R.string.goals_conceded_30_45)
                3 -> itemView.context.getString(R.string.goals_conceded_45_60)
                4 -> itemView.context.getString(R.string.goals_conceded_60_75)
                5 -> itemView.context.getString(R.string.goals_conceded_75_90)
                else -> ""
            }
            goalsList.add(
                ScaleModel(
                    homeGoals[i],
                    awayGoals[i],
                    title
                )
            )
        }

        txtName.text = itemView.context.getString(R.string.widget_goals)

        // Unlike the conceded widget, this one keeps the default item animator.
        rvStatistic.adapter = ScaleAdapter(goalsList)
        rvStatistic.layoutManager = LinearLayoutManager(itemView.context)
        rvStatistic.isNestedScrollingEnabled = false

        // Adds the 12 dp divider only once, however many times this holder is rebound.
        if (rvStatistic.itemDecorationCount == 0) {
            rvStatistic.addItemDecoration(DividerItemDecoration(itemView.dip(12)))
        }
    }

    override fun getAnalyticsType(): String = "goals"
}
