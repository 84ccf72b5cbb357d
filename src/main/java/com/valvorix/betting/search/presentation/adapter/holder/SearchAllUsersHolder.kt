/*
 * Builds a fixed "see all users" row whose whole surface invokes the supplied callback; the label
 * and listener are set once at creation, so recycled rows need no rebinding.
 */
package com.valvorix.betting.search.presentation.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemSearchAllItemsBinding

class SearchAllUsersHolder(
    private val binding: ItemSearchAllItemsBinding,
    private val seeAllUsersClickListener: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        with(binding) {
            root.setOnClickListener { seeAllUsersClickListener() }
            txtSeeAll.text = itemView.context.getString(R.string.search_all_users)
        }
    }
}
