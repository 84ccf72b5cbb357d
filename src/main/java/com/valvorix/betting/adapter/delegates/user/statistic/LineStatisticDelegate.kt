/*
 * Displays UserStatisticModel entries from a mixed List<Any> in a RecyclerView through
 * adapterdelegates4, inflating ItemStatisticLinesBinding into a LineStatisticHolder and passing
 * the matched model to its bind.
 */
package com.valvorix.betting.adapter.delegates.user.statistic

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemStatisticLinesBinding
import com.valvorix.betting.holders.user.statistic.LineStatisticHolder
import com.valvorix.betting.model.UserStatisticModel

class LineStatisticDelegate :
    AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemStatisticLinesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LineStatisticHolder(binding)
    }

    /**
     * The check is on the item's class, so one list can mix several models and each delegate
     * claims only its own.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is UserStatisticModel


    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The manager binds here only items this delegate matched, so both casts hold.
        val item = items[position] as UserStatisticModel
        val viewHolder = holder as LineStatisticHolder
        viewHolder.bind(item)
    }
}
