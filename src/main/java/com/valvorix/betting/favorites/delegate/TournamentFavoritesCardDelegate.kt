/*
 * Claims the NewTournamentModel entries of a mixed list and renders each one through the same
 * favorite card layout that the team delegate uses. Positions that hold a NewTournamentModel are
 * routed here. Each created holder gets the remove listener, and each bind passes that position's
 * tournament to it.
 */
package com.valvorix.betting.favorites.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemFavoriteListBinding
import com.valvorix.betting.favorites.holder.TournamentFavoritesCardHolder
import com.valvorix.betting.model.NewTournamentModel

/**
 * The position passed to the listener is the adapter position; it is forwarded unchanged to the holder.
 */
class TournamentFavoritesCardDelegate(private val onRemoveTourClickListener: (data: NewTournamentModel, position: Int) -> Unit) :
    AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemFavoriteListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Every holder made by this delegate shares the one listener given to the constructor.
        return TournamentFavoritesCardHolder(binding, onRemoveTourClickListener)
    }

    /**
     * A list can mix tournaments and teams, because each delegate checks only its own model type.
     */
    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is NewTournamentModel
    }

    /**
     * Payloads are not used, so every bind is a full bind, and the cast is valid only for
     * positions accepted by isForViewType.
     */
    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as TournamentFavoritesCardHolder).bind(items[position] as NewTournamentModel)
    }
}
