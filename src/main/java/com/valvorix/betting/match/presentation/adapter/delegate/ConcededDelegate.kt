/*
 * Renders goals-conceded statistic rows. It claims any position holding a GoalsConcededItem and
 * inflates the statistic layout into a GoalsConcededStatisticsHolder that receives the analytics
 * listener. The holder is given the whole item on every bind.
 */
package com.valvorix.betting.match.presentation.adapter.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.match.data.model.GoalsConcededItem
import com.valvorix.betting.match.presentation.adapter.holders.GoalsConcededStatisticsHolder
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.inflate

class ConcededDelegate(private val analyticsExpandableListener: (String, Boolean) -> Unit) :
    AdapterDelegate<List<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return GoalsConcededStatisticsHolder(
            parent.inflate(R.layout.item_statistic),
            analyticsExpandableListener
        )
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is GoalsConcededItem
    }

    /**
     * Both casts depend on the adapter routing a position here only after isForViewType matched
     * it. Payloads are ignored, so every bind is a full rebind.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as GoalsConcededStatisticsHolder).bind(items[position] as GoalsConcededItem)
    }
}
