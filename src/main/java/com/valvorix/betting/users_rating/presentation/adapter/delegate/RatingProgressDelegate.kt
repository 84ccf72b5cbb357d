/*
 * Renders RatingProgressItem rows with a RatingProgressHolder inflated from
 * ItemRatingProgressBinding.
 */
package com.valvorix.betting.users_rating.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemRatingProgressBinding
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.users_rating.domain.model.item.RatingProgressItem
import com.valvorix.betting.users_rating.presentation.adapter.holder.RatingProgressHolder

class RatingProgressDelegate :
    AdapterDelegate<List<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return RatingProgressHolder(
            ItemRatingProgressBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Matches by type only, so each RatingProgressItem in the list gets its own progress row.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is RatingProgressItem
    }

    /**
     * The holder's bind takes no item, so what it shows never depends on which RatingProgressItem
     * sits at this position; payloads are ignored as well.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as RatingProgressHolder).bind()
    }
}
