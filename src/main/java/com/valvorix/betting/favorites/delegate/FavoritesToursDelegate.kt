/*
 * Builds an adapter delegate that shows a TournamentFavoritesWidgetItem as one row holding a
 * horizontal list of favorite tournament cards. The setup block runs once for each created holder:
 * it makes the nested adapter, attaches it to rvData and adds spacing. The bind block only passes
 * the current favorites to that adapter. When a card's remove action fires, the tournament is
 * first filtered out of the item and then reported to the caller's listener.
 */
package com.valvorix.betting.favorites.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.databinding.ItemFavoritesTeamsToursListBinding
import com.valvorix.betting.favorites.adapter.TournamentFavoritesCardAdapter
import com.valvorix.betting.favorites.item.widget.TournamentFavoritesWidgetItem
import com.valvorix.betting.model.NewTournamentModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.ui.decoration.HorizontalItemDecoration
import com.valvorix.betting.utils.dip

object FavoritesToursDelegate {

    fun favoritesToursDelegate(
        onRemoveTourClickListener: (tournamentModel: NewTournamentModel, positionInList: Int) -> Unit
    ): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<TournamentFavoritesWidgetItem, DisplayableItem, ItemFavoritesTeamsToursListBinding>(
            { inflater: LayoutInflater, root: ViewGroup ->
                ItemFavoritesTeamsToursListBinding.inflate(inflater, root, false)
            }
        ) {
            // Drops the removed tournament from the widget item before notifying the listener
            fun removeClickListener(model: NewTournamentModel, position: Int) {
                // Matching by id drops every entry with that id, so a later bind of this item no
                // longer passes the removed tournament.
                item.favorites = item.favorites.filter { it.id != model.id }
                onRemoveTourClickListener(model, position)
            }

            val adapter = TournamentFavoritesCardAdapter(::removeClickListener)
            binding.rvData.apply {
                val space = context.dip(14)
                val topBottomMargin = context.dip(8)
                // The decoration gets the 8-dip value once and the 14-dip value twice.
                val horizontalItemDecoration =
                    HorizontalItemDecoration(topBottomMargin, space, space)
                this.adapter = adapter
                addItemDecoration(horizontalItemDecoration)
            }
            bind {
                // This runs on every bind, so a recycled row gets the favorites of whichever item
                // is now bound to it.
                adapter.addItems(item.favorites)
            }
        }

}
