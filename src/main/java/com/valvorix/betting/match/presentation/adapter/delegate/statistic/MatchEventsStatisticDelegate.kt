/*
 * Shows the MatchEventsItem entries of a displayable-item list using the item_statistic layout.
 * The (String, Boolean) listener goes to the holder once, when the holder is created. The match
 * given to the constructor supplies the home and away team ids on every bind.
 */
package com.valvorix.betting.match.presentation.adapter.delegate.statistic

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.match.domain.model.item.MatchEventsItem
import com.valvorix.betting.match.presentation.adapter.holders.statistic.MatchEventsStatisticHolder
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.inflate

class MatchEventsStatisticDelegate(
    private val match: MatchModel?,
    private val analyticsExpandableListener: (String, Boolean) -> Unit
) : AdapterDelegate<List<DisplayableItem>>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        // Positions holding other DisplayableItem subtypes are handled by other delegates on the
        // adapter.
        return items[position] is MatchEventsItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MatchEventsStatisticHolder(
            parent.inflate(
                R.layout.item_statistic
            ), analyticsExpandableListener
        )
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        (holder as MatchEventsStatisticHolder).bind(
            model = items[position] as MatchEventsItem,
            homeTeamId = match?.homeTeam?.teamId ?: "",
            awayTeamId = match?.awayTeam?.teamId ?: ""
        )
    }
}
