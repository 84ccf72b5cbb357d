/*
 * Shows one lineup list, main or reserve, inside a widget. The inner RecyclerView gets its top
 * decoration and a LineupAdapter once in init, and that adapter serves every bind. Each bind
 * resets the scroll listeners, installs a one-shot listener for playersScrollListener, sets the
 * title from the reserve flag and hands the lineup to the adapter.
 */
package com.valvorix.betting.match.presentation.adapter.holders.statistic.lineup

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.holders.BaseWidgetHolder
import com.valvorix.betting.match.domain.model.item.MatchLineUpWidgetItem
import com.valvorix.betting.match.presentation.adapter.LineupAdapter
import com.valvorix.betting.ui.decoration.TopItemDecoration
import com.valvorix.betting.utils.dip

class MatchLineupWidgetsHolder(
    itemView: View,
    analyticsExpandableListener: (String, Boolean) -> Unit,
    private val playersScrollListener: () -> Unit
) : BaseWidgetHolder(itemView, analyticsExpandableListener) {
    private val rvStatistic: RecyclerView = view.findViewById(R.id.rvStatistic)!!
    override fun getAnalyticsType(): String = "players"
    private val lineupAdapter = LineupAdapter()

    private val mainTitle = view.context.getString(R.string.main_lineup)
    private val reserveTitle = view.context.getString(R.string.reserve_lineup)

    /**
     * Done once here rather than in bind, so recycling never stacks duplicate decorations.
     */
    init {
        rvStatistic.addItemDecoration(
            TopItemDecoration(
                rvStatistic.context.dip(8),
                rvStatistic.context.dip(20)
            )
        )
        rvStatistic.adapter = lineupAdapter
    }

    fun bind(model: MatchLineUpWidgetItem) {
        // Drops the listener left by an earlier bind, so a recycled holder reports at most once
        // per bind.
        rvStatistic.clearOnScrollListeners()
        // Reports only the first scroll, then detaches itself
        rvStatistic.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // RecyclerView also calls onScrolled with zero deltas after layout changes, so
                // those are ignored and only a real offset counts.
                if (dx == 0 && dy == 0) return
                playersScrollListener()
                rvStatistic.removeOnScrollListener(this)
            }
        })
        // For example, reserveLineup true shows the reserve_lineup title; false shows main_lineup.
        txtName.text = if (model.reserveLineup) reserveTitle else mainTitle
        lineupAdapter.setData(model.lineup)
    }
}
