/*
 * Shows goals conceded by each team in six time intervals as a list of home-versus-away scale
 * rows. bind reads each team's concededStatistic and pads it to six entries. It then pairs the
 * entries index by index with the interval titles. The six ScaleModel rows go to a ScaleAdapter in
 * a nested, non-scrolling RecyclerView. If either team has no statistic, bind returns without
 * changing the view.
 */
package com.valvorix.betting.match.presentation.adapter.holders

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valvorix.betting.R
import com.valvorix.betting.holders.BaseWidgetHolder
import com.valvorix.betting.match.data.model.GoalsConcededItem
import com.valvorix.betting.match.domain.model.ScaleModel
import com.valvorix.betting.match.presentation.adapter.ScaleAdapter
import com.valvorix.betting.ui.decoration.DividerItemDecoration
import com.valvorix.betting.utils.dip

class GoalsConcededStatisticsHolder(
    itemView: View,
    analyticsExpandableListener: (String, Boolean) -> Unit,
) : BaseWidgetHolder(itemView, analyticsExpandableListener) {

    companion object

    private val rvStatistic: RecyclerView = view.findViewById(R.id.rvStatistic)!!

    override fun getAnalyticsType(): String = "conceded"

    fun bind(item: GoalsConcededItem) {

        // The home list is padded before the away side is checked, so it may be changed even when
        // bind then returns early.
        val homeConceded = item.matchTeamsStatisticModel.homeTeamStatistic?.concededStatistic
            ?: return
        // The padding writes into the model's own list, so later reads of concededStatistic see
        // the zeros; for example, [2, 1] becomes [2, 1, 0, 0, 0, 0].
        while (homeConceded.size < 6) {
            homeConceded.add(0)
        }
        val awayConceded = item.matchTeamsStatisticModel.awayTeamStatistic?.concededStatistic
            ?: return
        while (awayConceded.size < 6) {
            awayConceded.add(0)
        }

        val goalsList = ArrayList<ScaleModel>(6)
        // Only indices 0 to 5 are read, so entries past the sixth are ignored; the else branch
        // below is never reached.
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
                    homeConceded[i],
                    awayConceded[i],
                    title
                )
            )
        }

        txtName.text = itemView.context.getString(R.string.widget_conceded)

        rvStatistic.adapter = ScaleAdapter(goalsList)
        rvStatistic.layoutManager = LinearLayoutManager(itemView.context)
        rvStatistic.isNestedScrollingEnabled = false
        // With no item animator, rebinding swaps the rows in place without change animations.
        rvStatistic.itemAnimator = null

        // The check keeps a single divider on this reused RecyclerView across rebinds.
        if (rvStatistic.itemDecorationCount == 0) {
            rvStatistic.addItemDecoration(DividerItemDecoration(itemView.dip(12)))
        }
    }
}
