/*
 * Supplies the favorites list's card for live matches. isForViewType selects a MatchStatModel only
 * when its status equals NewMatchStateEnum.LIVE, and onCreateViewHolder inflates the live layout
 * into a holder carrying all three callbacks. onBindViewHolder then passes the model at that
 * position to the holder. Every holder this delegate creates shares the same listener instances.
 */
package com.valvorix.betting.favorites.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemFavMatchCenterMatchLiveBinding
import com.valvorix.betting.enums.NewMatchStateEnum
import com.valvorix.betting.favorites.holder.FavoritesMatchCardLiveHolder
import com.valvorix.betting.match.domain.model.MatchStatModel
import com.valvorix.betting.model.NewOddsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

class FavoritesMatchCardLiveDelegate(
    private val openMatchListener: (MatchStatModel) -> Unit,
    private val betClickListener: (NewOddsModel, Boolean) -> Unit,
    private val favoriteClickListener: (String, String, Boolean) -> Unit
) : AdapterDelegate<List<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return FavoritesMatchCardLiveHolder(
            binding = ItemFavMatchCenterMatchLiveBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            openMatchListener = openMatchListener,
            betClickListener = betClickListener,
            favoriteClickListener = favoriteClickListener
        )
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        // This is an exact equality check, unlike the status helper functions that the ended and
        // pre-match delegates use.
        return items[position] is MatchStatModel && (items[position] as MatchStatModel).status == NewMatchStateEnum.LIVE
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as FavoritesMatchCardLiveHolder).bind(items[position] as MatchStatModel)
    }
}
