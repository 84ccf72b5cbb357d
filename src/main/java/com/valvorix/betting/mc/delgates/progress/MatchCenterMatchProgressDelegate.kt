/*
 * Shows the match row's loading placeholder in a RecyclerView built from adapter delegates. It
 * claims rows holding MatchCenterMatchProgressItem, inflates a fixed layout into the holder and
 * binds nothing.
 */
package com.valvorix.betting.mc.delgates.progress

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.mc.holders.progress.MatchCenterMatchProgressHolder
import com.valvorix.betting.mc.item.MatchCenterMatchProgressItem
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.inflate

internal class MatchCenterMatchProgressDelegate :
    AdapterDelegate<List<DisplayableItem>>() {

    /**
     * Only a type check, but indexing still throws for a position outside the list, so the adapter
     * must pass valid positions.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is MatchCenterMatchProgressItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MatchCenterMatchProgressHolder(parent.inflate(R.layout.item_mc_match_progress))
    }

    /**
     * The body is empty, so the item, its position and any payloads are ignored and the inflated
     * layout is shown unchanged.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
    }

}
