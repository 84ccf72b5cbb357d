/*
 * Supplies the RecyclerView row for MatchFavoriteItem entries in a list of DisplayableItem. The
 * delegate manager calls isForViewType to find which delegate owns a position, then
 * onCreateViewHolder to inflate the row and build a FavoriteMatchButtonHolder, and then
 * onBindViewHolder to hand that holder the item. The Boolean favorite listener is only stored and
 * passed on to each holder, and the delegate itself never calls it.
 */
package com.valvorix.betting.mc.delgates.button

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemMatchCardFavoriteBinding
import com.valvorix.betting.mc.holders.button.FavoriteMatchButtonHolder
import com.valvorix.betting.mc.item.MatchFavoriteItem
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

class FavoriteMatchButtonDelegate(
    private val favoriteClickListener: (Boolean) -> Unit
) : AdapterDelegate<MutableList<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches row views itself; a view that
        // already has a parent would be rejected.
        val binding = ItemMatchCardFavoriteBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FavoriteMatchButtonHolder(
            binding = binding,
            favoriteClickListener = favoriteClickListener
        )
    }

    override fun isForViewType(items: MutableList<DisplayableItem>, position: Int): Boolean {
        return items[position] is MatchFavoriteItem
    }

    /**
     * Payloads are not read, so every call does a full bind. Both casts rely on isForViewType
     * having matched MatchFavoriteItem at this same position.
     */
    override fun onBindViewHolder(
        items: MutableList<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as FavoriteMatchButtonHolder).bind(items[position] as MatchFavoriteItem)
    }
}
