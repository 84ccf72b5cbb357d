/*
 * Shows a match card's bet buttons, optionally preceded by a favourite button, through delegates.
 * Both setters rebuild the whole list in place and then diff it against a snapshot of the old
 * contents, so RecyclerView gets item-level changes instead of a full refresh. setPlaceholderItems
 * puts three placeholder rows where the odds would go.
 */
package com.valvorix.betting.mc.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.mc.delgates.MatchCardBetPlaceholderDelegate
import com.valvorix.betting.mc.delgates.button.FavoriteMatchButtonDelegate
import com.valvorix.betting.mc.delgates.button.MatchCardBetDelegate
import com.valvorix.betting.mc.item.MatchCardBetPlaceholderItem
import com.valvorix.betting.mc.item.MatchFavoriteItem
import com.valvorix.betting.model.NewOddsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.DisplayableDiffCallback

class MatchCardBetsAdapter(
    betClickListener: (odd: NewOddsModel, show: Boolean) -> Unit,
    favoriteClickListener: (close: Boolean) -> Unit,
    isEnabled: Boolean
) : ListDelegationAdapter<MutableList<DisplayableItem>>() {

    init {
        // Starts as a non-null list, which the !! calls in both setters rely on.
        items = ArrayList()

        // For each item, the first delegate that accepts it renders it. Items that no delegate
        // accepts go to FallbackDelegate.
        delegatesManager
            .addDelegate(MatchCardBetDelegate(betClickListener, isEnabled))
            .addDelegate(FavoriteMatchButtonDelegate(favoriteClickListener))
            .addDelegate(MatchCardBetPlaceholderDelegate())
            .setFallbackDelegate(FallbackDelegate())
    }

    fun setItems(favoriteItem: MatchFavoriteItem?, models: List<NewOddsModel>) {
        // Copied before clearing, because items is changed in place and the diff needs the
        // previous contents.
        val oldItems = items.orEmpty().toList()
        items!!.clear()
        favoriteItem?.let { items!!.add(it) }
        items!!.addAll(models)
        dispatchUpdates(oldItems)
    }

    fun setPlaceholderItems(favoriteItem: MatchFavoriteItem? = null) {
        val oldItems = items.orEmpty().toList()
        items!!.clear()
        favoriteItem?.let { items!!.add(it) }
        items!!.addAll(
            listOf(
                MatchCardBetPlaceholderItem(),
                MatchCardBetPlaceholderItem(),
                MatchCardBetPlaceholderItem()
            )
        )
        dispatchUpdates(oldItems)
    }

    private fun dispatchUpdates(oldItems: List<DisplayableItem>) {
        // Passing false skips move detection, so a reordered item is reported as a removal plus an
        // insertion.
        DiffUtil.calculateDiff(
            DisplayableDiffCallback(items.orEmpty(), oldItems),
            false
        ).dispatchUpdatesTo(this)
    }

}
