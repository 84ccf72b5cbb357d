/*
 * Shows a match's event list inside a widget holder. Each bind builds a fresh MatchEventsAdapter
 * from the home and away team ids, attaches it to the inner RecyclerView and then feeds it the
 * model's events.
 */
package com.valvorix.betting.match.presentation.adapter.holders.statistic

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.holders.BaseWidgetHolder
import com.valvorix.betting.match.domain.model.item.MatchEventsItem
import com.valvorix.betting.match.presentation.adapter.MatchEventsAdapter

class MatchEventsStatisticHolder(
    itemView: View,
    analyticsExpandableListener: (String, Boolean) -> Unit
) : BaseWidgetHolder(itemView, analyticsExpandableListener) {
    override fun getAnalyticsType(): String = "events"
    private val rvStatistic: RecyclerView = view.findViewById(R.id.rvStatistic)!!
    private lateinit var adapter: MatchEventsAdapter

    fun bind(model: MatchEventsItem, homeTeamId: String, awayTeamId: String) {
        // The team ids go in through the constructor, so a new adapter per bind means a recycled
        // holder never keeps the previous match's ids.
        adapter = MatchEventsAdapter(homeTeamId, awayTeamId)
        txtName.text = itemView.context.getString(R.string.match_events_widet)
        rvStatistic.adapter = adapter
        adapter.setData(model.matchEvents)
    }
}
