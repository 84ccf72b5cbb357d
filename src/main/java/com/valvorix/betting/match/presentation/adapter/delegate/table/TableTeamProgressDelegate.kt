/*
 * Supplies the placeholder row for a TableTeamProgressItem. It claims the positions holding that
 * item type and inflates the team progress layout into the shared TableProgressHolder, the same
 * holder class used by the header progress rows.
 */
package com.valvorix.betting.match.presentation.adapter.delegate.table

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.match.domain.model.item.tournamentTable.TableTeamProgressItem
import com.valvorix.betting.match.presentation.adapter.holders.TableProgressHolder
import com.valvorix.betting.utils.inflate

class TableTeamProgressDelegate : AdapterDelegate<List<Any>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        TableProgressHolder(parent.inflate(R.layout.item_table_team_progress))

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is TableTeamProgressItem

    /**
     * The progress row has nothing to bind, so reused views are left exactly as inflated.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
    }
}
