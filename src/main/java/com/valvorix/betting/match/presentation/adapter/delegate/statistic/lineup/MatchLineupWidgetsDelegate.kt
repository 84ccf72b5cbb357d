/*
 * Claims list positions that hold a MatchLineUpWidgetItem, inflates item_statistic into a
 * MatchLineupWidgetsHolder, and binds the item there. The two callbacks are passed unchanged to
 * every holder it creates.
 */
package com.valvorix.betting.match.presentation.adapter.delegate.statistic.lineup

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.match.domain.model.item.MatchLineUpWidgetItem
import com.valvorix.betting.match.presentation.adapter.holders.statistic.lineup.MatchLineupWidgetsHolder
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.inflate

class MatchLineupWidgetsDelegate(
    private val analyticsExpandableListener: (String, Boolean) -> Unit,
    private val playersScrollListener: () -> Unit,
) : AdapterDelegate<List<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        MatchLineupWidgetsHolder(
            parent.inflate(R.layout.item_statistic),
            analyticsExpandableListener,
            playersScrollListener
        )

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is MatchLineUpWidgetItem

    /**
     * Payloads are ignored, so every bind is a full bind. Both casts depend on isForViewType
     * having matched a MatchLineUpWidgetItem at this position.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        (holder as MatchLineupWidgetsHolder).bind(items[position] as MatchLineUpWidgetItem)
    }
}
