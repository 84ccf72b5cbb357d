package com.valvorix.betting.match.presentation.adapter.delegate.table

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.match.domain.model.item.tournamentTable.TableHeaderStatsItem
import com.valvorix.betting.match.presentation.adapter.holders.TableProgressHolder
import com.valvorix.betting.utils.inflate

/**
 * The column titles above the team rows of the tournament table (place, team, played, won, drawn,
 * lost, points), the same header as the place-in-the-league widget's.
 */
class TableHeaderStatsDelegate : AdapterDelegate<List<Any>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        TableProgressHolder(parent.inflate(R.layout.place_in_the_league_header_item))

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is TableHeaderStatsItem

    /**
     * The header shows no item data.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
    }
}
