/*
 * Shows favorite tournaments as removable cards in a list that the adapter itself changes. Each
 * edit is compared with a snapshot of the previous contents through DiffUtil, so only the changed
 * rows are redrawn or animated.
 */
package com.valvorix.betting.favorites.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.favorites.delegate.TournamentFavoritesCardDelegate
import com.valvorix.betting.model.NewTournamentModel
import com.valvorix.betting.utils.DiffCallback

class TournamentFavoritesCardAdapter constructor(
    private val onRemoveTourClickListener: (NewTournamentModel, Int) -> Unit
) : ListDelegationAdapter<MutableList<Any>>() {

    init {
        items = ArrayList()
        // Because of the bound reference, a tapped remove button updates this list before
        // onRemoveTourClickListener hears of it.
        delegatesManager.addDelegate(TournamentFavoritesCardDelegate(::removeClickListener))
            .setFallbackDelegate(FallbackDelegate())
    }

    /**
     * Despite its name, this swaps in models as the entire list, for example three old tournaments
     * followed by two models leaves two rows.
     */
    fun addItems(models: List<NewTournamentModel>) {
        val oldItems: List<Any> = items!!.toList()
        items!!.clear()
        items!!.addAll(models)
        dispatchUpdates(oldItems)
    }

    /**
     * The snapshot is taken before removeAt so the diff can see the removed row, and i must index
     * the current list.
     */
    private fun removeClickListener(model: NewTournamentModel, i: Int) {
        val oldItems: List<Any> = items!!.toList()
        items!!.removeAt(i)
        dispatchUpdates(oldItems)
        onRemoveTourClickListener(model, i)
    }

    private fun dispatchUpdates(oldItems: List<Any>) {
        val diffUtilCallback =
            DiffCallback(items!!, oldItems)
        val diffUtilResult = DiffUtil.calculateDiff(diffUtilCallback, false)
        diffUtilResult.dispatchUpdatesTo(this)
    }
}
