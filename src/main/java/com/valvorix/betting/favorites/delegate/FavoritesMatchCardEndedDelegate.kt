/*
 * Supplies the favorites list's card for matches whose status counts as ended. isForViewType
 * claims a MatchStatModel whose status passes isEnded, onCreateViewHolder builds the ended-match
 * holder, and onBindViewHolder hands that item to it. Only the open-match callback reaches the
 * holder, so this card offers no bet or favorite actions.
 */
package com.valvorix.betting.favorites.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemFavMatchCenterMatchEndedBinding
import com.valvorix.betting.favorites.holder.FavoritesMatchCardEndedHolder
import com.valvorix.betting.match.domain.model.MatchStatModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.isEnded

class FavoritesMatchCardEndedDelegate(
    private val openMatchListener: (MatchStatModel) -> Unit
) : AdapterDelegate<List<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflating with attachToRoot false lets the parent supply layout params while
        // RecyclerView attaches the view itself.
        return FavoritesMatchCardEndedHolder(
            binding = ItemFavMatchCenterMatchEndedBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            openMatchListener = openMatchListener
        )
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        // Any item that is not a MatchStatModel returns false before the cast runs.
        return items[position] is MatchStatModel && (items[position] as MatchStatModel).status.isEnded()
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as FavoritesMatchCardEndedHolder).bind(items[position] as MatchStatModel)
    }
}
