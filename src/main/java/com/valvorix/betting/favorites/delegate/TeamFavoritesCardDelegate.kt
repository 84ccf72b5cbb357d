/*
 * Claims the TeamModel entries of a mixed list and shows each one as a favorite card with a remove
 * action. isForViewType picks out the positions that hold a TeamModel. onCreateViewHolder inflates
 * the layout without attaching it, and onBindViewHolder hands the team to the holder.
 */
package com.valvorix.betting.favorites.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemFavoriteListBinding
import com.valvorix.betting.favorites.holder.TeamFavoritesCardHolder
import com.valvorix.betting.model.TeamModel

/**
 * The position passed to the listener is the adapter position; it is handed straight to the holder.
 */
class TeamFavoritesCardDelegate(private val onRemoveTeamClickListener: (item: TeamModel, position: Int) -> Unit) :
    AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemFavoriteListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The listener is fixed when the holder is created, so every holder from this delegate
        // reports to the same callback.
        return TeamFavoritesCardHolder(binding, onRemoveTeamClickListener)
    }

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean =
        items[position] is TeamModel

    /**
     * Payloads are ignored, and the cast depends on isForViewType routing only TeamModel positions
     * here.
     */
    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as TeamFavoritesCardHolder).bind(items[position] as TeamModel)
    }
}
