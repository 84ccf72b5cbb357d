/*
 * Shows a section title above a group of search results, picking one of four localized strings
 * according to the header item's SearchTypeEnum.
 */
package com.valvorix.betting.search.presentation.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemSearchHeaderBinding
import com.valvorix.betting.enums.SearchTypeEnum
import com.valvorix.betting.search.domain.model.item.SearchHeaderItem

class SearchHeaderHolder(
    private val binding: ItemSearchHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Each title is read from resources at most once per holder, on first use; the lazy delegates
     * have no synchronization, so they must be read from one thread only.
     */
    private val users by lazy(LazyThreadSafetyMode.NONE) { binding.root.context.getString(R.string.search_users) }
    private val teams by lazy(LazyThreadSafetyMode.NONE) { binding.root.context.getString(R.string.search_teams) }
    private val tournaments by lazy(LazyThreadSafetyMode.NONE) { binding.root.context.getString(R.string.search_tournaments) }
    private val matches by lazy(LazyThreadSafetyMode.NONE) { binding.root.context.getString(R.string.search_matches) }

    fun bind(model: SearchHeaderItem) {
        // Any type other than MATCH, USERS and TOURNAMENTS falls back to the teams title.
        val header = when (model.type) {
            SearchTypeEnum.MATCH -> matches
            SearchTypeEnum.USERS -> users
            SearchTypeEnum.TOURNAMENTS -> tournaments
            else -> teams
        }
        binding.txtTitle.text = header
    }
}
