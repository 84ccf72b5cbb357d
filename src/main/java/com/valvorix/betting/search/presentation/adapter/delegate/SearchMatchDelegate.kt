/*
 * Shows SearchMatchModel entries, which sit in the result list as items themselves. Both callbacks
 * go to the holder once, at creation. Each bind passes the model at that position, so the holder's
 * click handlers act on whichever match it currently shows.
 */
package com.valvorix.betting.search.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.databinding.ItemMatchNewBinding
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.search.domain.model.SearchMatchModel
import com.valvorix.betting.search.presentation.adapter.holder.SearchMatchHolder

/**
 * Match row: opens the match or toggles it in favorites.
 */
class SearchMatchDelegate(
    private val openMatchClickListener: (SearchMatchModel) -> Unit,
    private val favoritesClickListener: (String, UserFavoriteType, Boolean) -> Unit,
) : AdapterDelegate<List<DisplayableItem>>() {

    /**
     * Listeners are fixed per holder. Per-row data arrives only through bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SearchMatchHolder(
            ItemMatchNewBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            openMatchClickListener,
            favoritesClickListener
        )

    /**
     * Matches on the model type itself, not on a wrapper item.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
        items[position] is SearchMatchModel

    /**
     * The casts hold because only positions accepted by isForViewType, with this delegate's
     * holders, reach here.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        (holder as SearchMatchHolder).bind(items[position] as SearchMatchModel)
    }
}
