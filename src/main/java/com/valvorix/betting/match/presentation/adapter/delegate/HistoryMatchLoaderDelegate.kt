/*
 * Shows a loading row for any LoaderItem in a mutable list of mixed items. It creates a
 * LoaderHolder from the inflated progress-layout binding.
 */
package com.valvorix.betting.match.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.adapter.item.LoaderItem
import com.valvorix.betting.databinding.ItemLoadingProgressBinding
import com.valvorix.betting.holders.LoaderHolder

class HistoryMatchLoaderDelegate : AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = with(
        ItemLoadingProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) {
        LoaderHolder(this)
    }

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean = items[position] is LoaderItem

    /**
     * Does nothing because a LoaderItem carries no data to show; this delegate sets nothing on the
     * holder.
     */
    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = Unit
}
