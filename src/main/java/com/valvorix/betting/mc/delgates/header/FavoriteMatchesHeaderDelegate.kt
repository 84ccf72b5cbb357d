/*
 * Renders the favourite-matches header for FavoriteMatchListModel items. Positions holding that
 * model are routed here, a FavoriteMatchesHeaderHolder is built over the inflated binding together
 * with the hide listener, and bind then receives the model. It is typed on List rather than
 * MutableList, so it fits only a delegate manager over List<DisplayableItem>.
 */
package com.valvorix.betting.mc.delgates.header

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemMcFavoritesHeaderBinding
import com.valvorix.betting.mc.holders.header.FavoriteMatchesHeaderHolder
import com.valvorix.betting.mc.model.FavoriteMatchListModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

/**
 * The four-argument hide listener is never called here; the same instance goes to every holder
 * this delegate creates.
 */
class FavoriteMatchesHeaderDelegate(
    private val hideClickListener: (Boolean, String, String, Boolean) -> Unit
) : AdapterDelegate<List<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemMcFavoritesHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FavoriteMatchesHeaderHolder(
            binding = binding,
            hideClickListener = hideClickListener
        )
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is FavoriteMatchListModel
    }

    /**
     * Payloads are not consulted, so every call rebinds fully. The casts depend on isForViewType
     * having matched FavoriteMatchListModel at this position.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as FavoriteMatchesHeaderHolder).bind(items[position] as FavoriteMatchListModel)
    }
}
