/*
 * Shows the empty-state text, choosing the live or general message from the item's live flag.
 */
package com.valvorix.betting.mc.holders

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemMcEmptyMatchesBinding
import com.valvorix.betting.mc.item.MatchCenterEmptyMatchesItem

class MatchCenterEmptyMatchesHolder(
    private val binding: ItemMcEmptyMatchesBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(matchCenterEmptyMatchesItem: MatchCenterEmptyMatchesItem) {
        binding.txtEmptyInfo.apply {
            // live false selects the general no-matches text; true selects the no-live-matches
            // text.
            text = context.getString(if (!matchCenterEmptyMatchesItem.live) R.string.no_matches_description
            else R.string.no_live_matches_description)
        }
    }
}
