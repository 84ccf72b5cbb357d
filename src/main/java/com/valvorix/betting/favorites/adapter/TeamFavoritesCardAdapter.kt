/*
 * Shows favorite teams as removable cards. The adapter owns and edits its own mutable list, and
 * after each change it diffs the list against a snapshot taken just before, so RecyclerView
 * updates only the affected rows.
 */
package com.valvorix.betting.favorites.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.favorites.delegate.TeamFavoritesCardDelegate
import com.valvorix.betting.model.TeamModel
import com.valvorix.betting.utils.DiffCallback

class TeamFavoritesCardAdapter constructor(
    private val onRemoveTeamClickListener: (TeamModel, Int) -> Unit
) : ListDelegationAdapter<MutableList<Any>>() {

    init {
        items = ArrayList()
        // Removals from a card come to removeClickListener first, so the list is already updated
        // when the outside listener runs.
        delegatesManager.addDelegate(TeamFavoritesCardDelegate(::removeClickListener))
            .setFallbackDelegate(FallbackDelegate())
    }

    /**
     * Replaces the whole list rather than appending to it, and an empty list clears every card.
     */
    fun addItems(models: List<TeamModel>) {
        val oldItems: List<Any> = items!!.toList()
        items!!.clear()
        items!!.addAll(models)
        dispatchUpdates(oldItems)
    }

    /**
     * i is the position before removal and must still be a valid index. The snapshot comes first
     * so the diff can see the removed card.
     */
    private fun removeClickListener(model: TeamModel, i: Int) {
        val oldItems: List<Any> = items!!.toList()
        items!!.removeAt(i)
        dispatchUpdates(oldItems)
        onRemoveTeamClickListener(model, i)
    }

    private fun dispatchUpdates(oldItems: List<Any>) {
        val diffUtilCallback =
            DiffCallback(items!!, oldItems)
        // Moves are not detected, so a reordered card shows as a removal plus an insertion.
        val diffUtilResult = DiffUtil.calculateDiff(diffUtilCallback, false)
        diffUtilResult.dispatchUpdatesTo(this)
    }
}
