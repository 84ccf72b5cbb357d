/*
 * Adds a static header row for LineStatisticHeaderItem positions. onCreateViewHolder inflates
 * item_top_lines_header into a LineStatisticHeaderHolder through the project's inflate extension
 * on ViewGroup, and onBindViewHolder is empty, so whatever the layout shows is all the row
 * displays.
 */
package com.valvorix.betting.adapter.delegates.user.statistic

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.holders.user.statistic.LineStatisticHeaderHolder
import com.valvorix.betting.match.domain.model.item.LineStatisticHeaderItem
import com.valvorix.betting.utils.inflate

class LineStatisticHeaderDelegate :
    AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        LineStatisticHeaderHolder(parent.inflate(R.layout.item_top_lines_header))


    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is LineStatisticHeaderItem


    /**
     * Nothing from the item is read.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
    }
}
