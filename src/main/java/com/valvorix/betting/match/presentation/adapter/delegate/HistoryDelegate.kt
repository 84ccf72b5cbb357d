/*
 * Renders history rows for positions holding a HistoryItem. It inflates the graphic layout, not
 * the statistic one, into a HistoryStatisticHolder that receives both the analytics listener and
 * the history-match callback.
 */
package com.valvorix.betting.match.presentation.adapter.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.match.data.model.HistoryItem
import com.valvorix.betting.match.presentation.adapter.holders.HistoryStatisticHolder
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.inflate

class HistoryDelegate(
    private val onHistoryMatchListener: () -> Unit,
    private val analyticsExpandableListener: (String, Boolean) -> Unit
) : AdapterDelegate<List<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The holder takes the analytics listener before the history-match listener, the reverse
        // of this class's constructor order.
        return HistoryStatisticHolder(
            parent.inflate(R.layout.item_graphic),
            analyticsExpandableListener,
            onHistoryMatchListener
        )
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is HistoryItem
    }

    /**
     * Both casts depend on isForViewType having matched this position. Payloads are ignored, so
     * each bind passes the whole item.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as HistoryStatisticHolder).bind(items[position] as HistoryItem)
    }
}
