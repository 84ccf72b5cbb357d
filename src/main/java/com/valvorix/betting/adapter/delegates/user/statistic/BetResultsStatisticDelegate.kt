/*
 * Displays BetsCountModel entries from a mixed List<Any> in a RecyclerView through
 * adapterdelegates4. This delegate claims positions holding that model, builds a
 * BetResultsStatisticHolder over an ItemBetsCountBinding, and forwards the model to the holder's
 * bind on each bind pass.
 */
package com.valvorix.betting.adapter.delegates.user.statistic

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemBetsCountBinding
import com.valvorix.betting.holders.user.statistic.BetResultsStatisticHolder
import com.valvorix.betting.model.BetsCountModel

class BetResultsStatisticDelegate :
    AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val binding = ItemBetsCountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BetResultsStatisticHolder(binding)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is BetsCountModel

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val item = items[position] as BetsCountModel
        val viewHolder = holder as BetResultsStatisticHolder
        viewHolder.bind(item)
    }
}
