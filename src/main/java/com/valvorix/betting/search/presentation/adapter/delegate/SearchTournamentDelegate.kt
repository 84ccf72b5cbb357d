/*
 * Lets an AdapterDelegates adapter show tournament search results the same way as teams: positions
 * holding a SearchTournamentModel are claimed, rows reuse the team/tournament layout, and each
 * SearchTournamentHolder gets the favourites callback and is then bound with its item.
 */
package com.valvorix.betting.search.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemSearchTeamTournamentBinding
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.search.domain.model.SearchTournamentModel
import com.valvorix.betting.search.presentation.adapter.holder.SearchTournamentHolder

class SearchTournamentDelegate(
    private val favoritesClickListener: (String, UserFavoriteType, Boolean) -> Unit,
) : AdapterDelegate<List<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the view itself; the parent is still
        // passed so the layout's params resolve against it.
        val binding = ItemSearchTeamTournamentBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SearchTournamentHolder(binding, favoritesClickListener)
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
        items[position] is SearchTournamentModel

    /**
     * Payloads are not used, so partial updates redraw the full row.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        (holder as SearchTournamentHolder).bind(items[position] as SearchTournamentModel)
    }
}
