/*
 * Lets a delegate-based RecyclerView adapter show placeholder rows in a match card's bet area: it
 * claims positions holding a MatchCardBetPlaceholderItem and gives them a holder over a fixed
 * layout.
 */
package com.valvorix.betting.mc.delgates

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.mc.holders.button.MatchCardBetPlaceholderHolder
import com.valvorix.betting.mc.item.MatchCardBetPlaceholderItem
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.inflate

internal class MatchCardBetPlaceholderDelegate : AdapterDelegate<MutableList<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MatchCardBetPlaceholderHolder(
            parent.inflate(R.layout.item_match_card_bet_placeholder)
        )
    }

    override fun isForViewType(items: MutableList<DisplayableItem>, position: Int): Boolean {
        return items[position] is MatchCardBetPlaceholderItem
    }

    /**
     * Binding does nothing, so every placeholder row looks the same whatever the item holds, and a
     * recycled holder keeps its inflated layout as it is.
     */
    override fun onBindViewHolder(
        items: MutableList<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) = Unit

}
