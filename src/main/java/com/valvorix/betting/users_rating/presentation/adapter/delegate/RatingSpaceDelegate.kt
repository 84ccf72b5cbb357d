/*
 * Renders SpaceItem rows as a RatingSpaceHolder around the item_rating_space layout.
 */
package com.valvorix.betting.users_rating.presentation.adapter.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.users_rating.domain.model.item.SpaceItem
import com.valvorix.betting.users_rating.presentation.adapter.holder.RatingSpaceHolder
import com.valvorix.betting.utils.inflate

class RatingSpaceDelegate :
    AdapterDelegate<List<DisplayableItem>>() {

    /**
     * Uses the project's ViewGroup.inflate extension with the layout id instead of a view binding
     * class.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return RatingSpaceHolder(
            parent.inflate(R.layout.item_rating_space)
        )
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is SpaceItem
    }

    /**
     * Empty because a spacing row carries no data; how it looks comes entirely from the inflated
     * layout.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
    }

}
