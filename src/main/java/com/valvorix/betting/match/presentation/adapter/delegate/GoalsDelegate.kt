/*
 * Renders goals statistic rows. Positions holding a GoalsDelegateItem are claimed here and
 * inflated from the same statistic layout into a GoalsDelegateStatisticHolder with the analytics
 * listener. The whole item is bound each time.
 */
package com.valvorix.betting.match.presentation.adapter.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.match.data.model.GoalsDelegateItem
import com.valvorix.betting.match.presentation.adapter.holders.GoalsDelegateStatisticHolder
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.inflate

class GoalsDelegate(private val analyticsExpandableListener: (String, Boolean) -> Unit) :
    AdapterDelegate<List<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return GoalsDelegateStatisticHolder(
            parent.inflate(R.layout.item_statistic),
            analyticsExpandableListener
        )
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is GoalsDelegateItem
    }

    /**
     * Both casts rely on isForViewType having matched this position. Payloads are not used, so
     * partial updates still rebind the whole item.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>
    ) {
        (holder as GoalsDelegateStatisticHolder).bind(items[position] as GoalsDelegateItem)
    }
}
