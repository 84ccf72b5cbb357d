/*
 * Supplies the upcoming-matches header row for MatchCenterUpcomingMatchesModel items. The delegate
 * manager picks this delegate through isForViewType, creates an UpcomingHeaderHolder over the
 * inflated binding with the Boolean hide listener, and then binds the model to it. The listener is
 * only forwarded to the holder and is never invoked here.
 */
package com.valvorix.betting.mc.delgates.header

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemMcUpcomingHeaderBinding
import com.valvorix.betting.mc.holders.header.UpcomingHeaderHolder
import com.valvorix.betting.mc.model.MatchCenterUpcomingMatchesModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

class UpcomingHeaderDelegate(
    private val upcomingHideListener: (Boolean) -> Unit
) : AdapterDelegate<List<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToParent stays false; RecyclerView adds the row to the parent itself.
        val binding = ItemMcUpcomingHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return UpcomingHeaderHolder(binding, upcomingHideListener)
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is MatchCenterUpcomingMatchesModel
    }

    /**
     * Payloads are unused, so each call is a full bind. Both casts hold only because isForViewType
     * matched at this position.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as UpcomingHeaderHolder).bind(items[position] as MatchCenterUpcomingMatchesModel)
    }
}
