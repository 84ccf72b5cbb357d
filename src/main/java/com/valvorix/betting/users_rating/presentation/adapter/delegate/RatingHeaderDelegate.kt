/*
 * Renders the RatingHeaderItem row by inflating ItemRatingHeaderBinding into a RatingHeaderHolder.
 */
package com.valvorix.betting.users_rating.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemRatingHeaderBinding
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.users_rating.domain.model.item.RatingHeaderItem
import com.valvorix.betting.users_rating.presentation.adapter.holder.RatingHeaderHolder

class RatingHeaderDelegate :
    AdapterDelegate<List<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return RatingHeaderHolder(
            ItemRatingHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Matches on type alone, so every RatingHeaderItem in the list gets this layout.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is RatingHeaderItem
    }

    /**
     * Left empty: the header takes no data from its item, so it shows only what the inflated
     * layout and holder set up, and rebinding changes nothing.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        paylodas: List<Any>
    ) {
    }
}
