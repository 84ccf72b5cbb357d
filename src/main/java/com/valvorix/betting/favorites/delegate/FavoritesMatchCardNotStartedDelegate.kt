/*
 * Supplies one pre-match card for three statuses: not started, canceled and delayed. isForViewType
 * accepts a MatchStatModel when any of isNotStarted, isCanceled or isDelayed holds.
 * onCreateViewHolder builds a holder with the open, bet and favorite callbacks, and
 * onBindViewHolder passes the model to it.
 */
package com.valvorix.betting.favorites.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemFavMatchCenterPreMatchBinding
import com.valvorix.betting.favorites.holder.FavoritesMatchCardNotStartedHolder
import com.valvorix.betting.match.domain.model.MatchStatModel
import com.valvorix.betting.model.NewOddsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.isCanceled
import com.valvorix.betting.utils.isDelayed
import com.valvorix.betting.utils.isNotStarted

class FavoritesMatchCardNotStartedDelegate(
    private val openMatchListener: (MatchStatModel) -> Unit,
    private val betClickListener: (NewOddsModel, Boolean) -> Unit,
    private val favoriteClickListener: (String, String, Boolean) -> Unit
) : AdapterDelegate<List<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return FavoritesMatchCardNotStartedHolder(
            binding = ItemFavMatchCenterPreMatchBinding.inflate(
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
        // The type check short-circuits first, so the casts run only on MatchStatModel items. The
        // three status checks are then tried in order until one returns true.
        return items[position] is MatchStatModel && ((items[position] as MatchStatModel).status.isNotStarted() || (items[position] as MatchStatModel).status.isCanceled() || (items[position] as MatchStatModel).status.isDelayed())
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as FavoritesMatchCardNotStartedHolder).bind(items[position] as MatchStatModel)
    }
}
