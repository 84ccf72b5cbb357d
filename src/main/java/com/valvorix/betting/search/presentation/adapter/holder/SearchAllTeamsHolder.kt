/*
 * Builds a fixed "see all teams" row: the click listener and label are set once in init, since the
 * row carries no per-item data and needs no bind.
 */
package com.valvorix.betting.search.presentation.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemSearchAllItemsBinding

class SearchAllTeamsHolder(
    binding: ItemSearchAllItemsBinding,
    seeAllTeamsClickListener: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        with(binding) {
            root.setOnClickListener { seeAllTeamsClickListener() }
            txtSeeAll.text = itemView.context.getString(R.string.search_all_teams)
        }
    }
}
