/*
 * Lets an AdapterDelegates adapter show user profile results: positions holding a
 * SearchProfileModel are claimed, each row inflates the user layout, and the SearchUserHolder
 * receives two callbacks, one taking the tapped profile model and one for favourites taking a
 * String, a UserFavoriteType and a Boolean.
 */
package com.valvorix.betting.search.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemSearchUserBinding
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.search.domain.model.SearchProfileModel
import com.valvorix.betting.search.presentation.adapter.holder.SearchUserHolder

class SearchUserDelegate(
    private val openProfileListener: (SearchProfileModel) -> Unit,
    private val favoritesClickListener: (String, UserFavoriteType, Boolean) -> Unit,
) : AdapterDelegate<List<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemSearchUserBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SearchUserHolder(binding, openProfileListener, favoritesClickListener)
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
        items[position] is SearchProfileModel

    /**
     * The casts depend on isForViewType having matched this position; payloads are ignored and the
     * full row is rebound each time.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        (holder as SearchUserHolder).bind(items[position] as SearchProfileModel)
    }
}
