/*
 * Renders info events of a match timeline with its own ItemEventInfoBinding layout. Unlike the
 * other event delegates it takes no team ids, so InfoHolder gets only the binding. The manager
 * picks this delegate for events typed info and then binds them.
 */
package com.valvorix.betting.match.presentation.adapter.delegate.event

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemEventInfoBinding
import com.valvorix.betting.match.presentation.adapter.holders.event.InfoHolder
import com.valvorix.betting.model.MatchEventModel

class InfoAdapterDelegate() : AdapterDelegate<List<MatchEventModel>>() {

    override fun onCreateViewHolder(parent: ViewGroup): InfoHolder {
        val binding =
            ItemEventInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InfoHolder(binding)
    }

    override fun isForViewType(items: List<MatchEventModel>, position: Int): Boolean =
        items[position].type == "info"

    /**
     * The cast is valid because this holder is only bound at positions where isForViewType
     * matched.
     */
    override fun onBindViewHolder(
        items: List<MatchEventModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = (holder as InfoHolder).bind(items[position])
}
