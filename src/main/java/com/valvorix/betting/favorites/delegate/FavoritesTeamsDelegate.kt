/*
 * Renders a TeamFavoritesWidgetItem as a horizontal RecyclerView of team cards inside a
 * DisplayableItem list. Each view holder gets one TeamFavoritesCardAdapter. Its remove clicks go
 * through a local function that rewrites item.favorites and then passes the team and position on
 * to the caller's listener. Each bind hands the item's current favorites to that inner adapter.
 */
package com.valvorix.betting.favorites.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.databinding.ItemFavoritesTeamsToursListBinding
import com.valvorix.betting.favorites.adapter.TeamFavoritesCardAdapter
import com.valvorix.betting.favorites.item.widget.TeamFavoritesWidgetItem
import com.valvorix.betting.model.TeamModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.ui.decoration.HorizontalItemDecoration
import com.valvorix.betting.utils.dip

object FavoritesTeamsDelegate {

    fun favoritesTeamsDelegate(onRemoveTeamClickListener: (TeamModel, Int) -> Unit):
        AdapterDelegate<List<DisplayableItem>> = adapterDelegateViewBinding<TeamFavoritesWidgetItem,
            DisplayableItem, ItemFavoritesTeamsToursListBinding>(
            { inflater, root -> ItemFavoritesTeamsToursListBinding.inflate(inflater, root, false) }
        ) {

            // Drops the removed team from the item before notifying the listener
            fun removeClickListener(model: TeamModel, position: Int) {
                item.favorites.apply {
                    // Removes every entry with the team's id, duplicates included.
                    val listModeList = this.filter { it.id != model.id }
                    item.favorites = listModeList
                }
                onRemoveTeamClickListener.invoke(model, position)
            }

            // The adapter is created once per view holder, not once per bind, so the same inner
            // adapter serves whichever item the holder is bound to later.
            val adapter = TeamFavoritesCardAdapter(::removeClickListener)

            binding.apply {
                val margin = binding.rvData.context.dip(14)
                val decor = binding.rvData.context.dip(8)

                rvData.adapter = adapter
                // The decoration is added when the holder is created rather than in bind, so
                // recycling a holder does not stack extra decorations.
                rvData.addItemDecoration(
                    HorizontalItemDecoration(
                        decor,
                        margin,
                        margin,
                    )
                )
            }

            bind {
                adapter.addItems(item.favorites)
            }
        }
}
