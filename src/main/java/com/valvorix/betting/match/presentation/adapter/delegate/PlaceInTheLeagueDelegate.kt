/*
 * Renders the league-table widget row for a PlaceInTheLeagueItem. It inflates the table widget
 * layout into a PlaceInTheLeagueHolder and binds the item in full each time. The holder receives
 * three callbacks: the analytics listener, the five-argument full-table listener and the
 * table-type analytics listener.
 */
package com.valvorix.betting.match.presentation.adapter.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.match.data.model.PlaceInTheLeagueItem
import com.valvorix.betting.match.presentation.adapter.holders.PlaceInTheLeagueHolder
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.inflate

class PlaceInTheLeagueDelegate(
    private val fullTableListener: (List<String>, String, String, String, String) -> Unit,
    private val analyticsExpandableListener: (String, Boolean) -> Unit,
    private val tableTypeAnalyticsListener: (String) -> Unit
) : AdapterDelegate<List<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The holder takes the listeners in a different order from this constructor, with the
        // analytics listener first and the full-table listener second.
        return PlaceInTheLeagueHolder(
            parent.inflate(R.layout.layout_widget_table),
            analyticsExpandableListener,
            fullTableListener,
            tableTypeAnalyticsListener,
        )
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is PlaceInTheLeagueItem
    }

    /**
     * The cast relies on isForViewType having matched this position, and payloads are ignored.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as PlaceInTheLeagueHolder).bind(items[position] as PlaceInTheLeagueItem)
    }
}
