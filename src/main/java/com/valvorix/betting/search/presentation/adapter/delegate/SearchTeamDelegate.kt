/*
 * Lets an AdapterDelegates adapter show team search results: isForViewType claims positions
 * holding a SearchTeamModel, onCreateViewHolder inflates the row layout shared with tournaments
 * and builds a SearchTeamHolder with the favourites callback, and onBindViewHolder hands the item
 * to that holder.
 */
package com.valvorix.betting.search.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemSearchTeamTournamentBinding
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.search.domain.model.SearchTeamModel
import com.valvorix.betting.search.presentation.adapter.holder.SearchTeamHolder

class SearchTeamDelegate(
    private val favoritesClickListener: (String, UserFavoriteType, Boolean) -> Unit,
) : AdapterDelegate<List<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemSearchTeamTournamentBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SearchTeamHolder(binding, favoritesClickListener)
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
        items[position] is SearchTeamModel

    /**
     * Both casts rely on the adapter calling this only for positions isForViewType accepted;
     * payloads are ignored, so every update rebinds the whole row.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        (holder as SearchTeamHolder).bind(items[position] as SearchTeamModel)
    }
}
