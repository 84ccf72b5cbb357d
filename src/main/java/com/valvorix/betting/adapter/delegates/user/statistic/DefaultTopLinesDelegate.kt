/*
 * Shows a static row for DefaultTopLinesItem positions: onCreateViewHolder inflates
 * item_default_top_lines into a DefaultTopLinesHolder, and because DefaultTopLinesItem carries no
 * data, onBindViewHolder does nothing and the row keeps the inflated layout as it is.
 */
package com.valvorix.betting.adapter.delegates.user.statistic

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.adapter.item.DefaultTopLinesItem
import com.valvorix.betting.holders.user.statistic.DefaultTopLinesHolder
import com.valvorix.betting.utils.inflate

class DefaultTopLinesDelegate : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        DefaultTopLinesHolder(parent.inflate(R.layout.item_default_top_lines))

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is DefaultTopLinesItem
    }

    /**
     * Empty body: recycled holders are reused without any per-item update.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
    }
}
