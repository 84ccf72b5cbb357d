/*
 * Supplies the total-goals statistics widget to a list adapter, claiming positions whose item is a
 * TotalGoalsItem. The two analytics listeners go to the holder once, when it is created. The
 * fragment manager is passed on every bind, together with the item.
 */
package com.valvorix.betting.match.presentation.adapter.delegate

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.match.data.model.TotalGoalsItem
import com.valvorix.betting.match.presentation.adapter.holders.TotalGoalsStatisticHolder
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.inflate

class TotalGoalsWidgetDelegate(
    private val totalGoalsAnalyticsListener: (String, String) -> Unit,
    private val analyticsExpandableListener: (String, Boolean) -> Unit,
    private val childFragmentManager: FragmentManager
) : AdapterDelegate<List<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = TotalGoalsStatisticHolder(
        parent.inflate(R.layout.statistic_total_goals_widget),
        totalGoalsAnalyticsListener,
        analyticsExpandableListener
    )

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = items[position] is TotalGoalsItem

    /**
     * Both casts rely on isForViewType having matched this position. Payloads are ignored, so
     * every bind is a full bind of the item and fragment manager.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as TotalGoalsStatisticHolder).bind(items[position] as TotalGoalsItem, childFragmentManager)
    }
}
