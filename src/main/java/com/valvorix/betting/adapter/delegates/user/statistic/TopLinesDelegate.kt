/*
 * Displays UserTopLinesModel entries from a mixed List<Any> in a RecyclerView through
 * adapterdelegates4. Positions holding that model get a TopLinesHolder built over
 * ItemTopLinesBinding, and each bind passes the model to that holder.
 */
package com.valvorix.betting.adapter.delegates.user.statistic

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemTopLinesBinding
import com.valvorix.betting.holders.user.statistic.TopLinesHolder
import com.valvorix.betting.model.UserTopLinesModel

class TopLinesDelegate :
    AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemTopLinesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TopLinesHolder(binding)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is UserTopLinesModel

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so partial updates still trigger a full bind of the model.
        val item = items[position] as UserTopLinesModel
        val viewHolder = holder as TopLinesHolder
        viewHolder.bind(item)
    }
}
