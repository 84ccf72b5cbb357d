/*
 * Shows the match center header's loading placeholder in a RecyclerView built from adapter
 * delegates. It claims rows holding MatchCenterHeaderProgressItem, inflates a fixed layout into
 * the holder and binds nothing.
 */
package com.valvorix.betting.mc.delgates.progress

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.mc.holders.progress.MatchCenterHeaderProgressHolder
import com.valvorix.betting.mc.item.MatchCenterHeaderProgressItem
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.inflate

internal class MatchCenterHeaderProgressDelegate :
    AdapterDelegate<List<DisplayableItem>>() {

    /**
     * Only a type check, but indexing still throws for a position outside the list, so the adapter
     * must pass valid positions.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is MatchCenterHeaderProgressItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MatchCenterHeaderProgressHolder(parent.inflate(R.layout.item_mc_header_progress))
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
