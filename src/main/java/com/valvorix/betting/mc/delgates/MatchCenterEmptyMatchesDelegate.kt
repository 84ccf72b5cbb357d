/*
 * Shows the empty-matches row in a delegate-based match list: it claims positions holding a
 * MatchCenterEmptyMatchesItem, inflates its layout into a holder and passes the item to that
 * holder on bind.
 */
package com.valvorix.betting.mc.delgates

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemMcEmptyMatchesBinding
import com.valvorix.betting.mc.holders.MatchCenterEmptyMatchesHolder
import com.valvorix.betting.mc.item.MatchCenterEmptyMatchesItem
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

internal class MatchCenterEmptyMatchesDelegate : AdapterDelegate<List<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MatchCenterEmptyMatchesHolder(
            binding = ItemMcEmptyMatchesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * The as? cast yields non-null exactly when the item is a MatchCenterEmptyMatchesItem, so the
     * plain cast in onBindViewHolder cannot fail for positions this delegate claimed.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return (items[position] as? MatchCenterEmptyMatchesItem) != null
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as MatchCenterEmptyMatchesHolder).bind(items[position] as MatchCenterEmptyMatchesItem)
    }
}
