/*
 * Supplies the placeholder row for a HeaderButtonsProgressItem in a delegated RecyclerView list.
 * The delegate manager calls isForViewType to claim positions that hold that item, and then
 * onCreateViewHolder inflates the buttons progress layout into a TableProgressHolder.
 */
package com.valvorix.betting.match.presentation.adapter.delegate.table

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.match.domain.model.item.tournamentTable.HeaderButtonsProgressItem
import com.valvorix.betting.match.presentation.adapter.holders.TableProgressHolder
import com.valvorix.betting.utils.inflate

class HeaderButtonsProgressDelegate : AdapterDelegate<List<Any>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        TableProgressHolder(parent.inflate(R.layout.item_table_buttons_progress))

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is HeaderButtonsProgressItem

    /**
     * Nothing is bound here, so every such position shows the inflated layout unchanged.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
    }
}
