/*
 * Displays TotalBetsStatModel entries from a mixed List<Any> in a RecyclerView through
 * adapterdelegates4. The manager picks this delegate when isForViewType matches,
 * onCreateViewHolder wraps an ItemStatisticAvgBinding in an AverageStatisticHolder, and
 * onBindViewHolder hands the model to it.
 */
package com.valvorix.betting.adapter.delegates.user.statistic

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemStatisticAvgBinding
import com.valvorix.betting.holders.user.statistic.AverageStatisticHolder
import com.valvorix.betting.model.TotalBetsStatModel

class AverageStatisticDelegate :
    AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemStatisticAvgBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AverageStatisticHolder(binding)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is TotalBetsStatModel

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Both casts depend on the manager sending here only positions that isForViewType matched;
        // payloads are ignored, so every bind is a full bind.
        val item = items[position] as TotalBetsStatModel
        val viewHolder = holder as AverageStatisticHolder
        viewHolder.bind(item)
    }
}
