/*
 * Shows favorite matches in a RecyclerView, with each row giving the formatted match time and a
 * footer string built from the home and away team names. The callback is handed to each holder
 * when it is created, so row actions go through the holder rather than this adapter.
 */
package com.valvorix.betting.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvorix.betting.R
import com.valvorix.betting.adapter.callback.FavoriteCallback
import com.valvorix.betting.holders.FavoritesMatchHolder
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.utils.TimeUtils

class FavoritesMatchListAdapter(private val context: Context,
                                private val data: ArrayList<MatchModel>,
                                private val callback: FavoriteCallback) : RecyclerView.Adapter<FavoritesMatchHolder>() {

    override fun onBindViewHolder(holder: FavoritesMatchHolder, position: Int) {
        val match = data[position]

        holder.txtTime.text = TimeUtils.showDate(match.time, true)
        // Either team name can be null through the safe-call chain, and that null is passed to the
        // format string unchanged.
        holder.txtMatch.text = context.getString(R.string.favorites_footer,
                match.homeTeam?.team?.name,
                match.awayTeam?.team?.name)
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritesMatchHolder {
        val holder = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_favorites_matches_list_item, parent, false)
        return FavoritesMatchHolder(holder, callback)
    }

    /**
     * Reads the backing list directly, so a position outside 0 until getItemCount() throws
     * IndexOutOfBoundsException.
     */
    fun getItem(position: Int) = data[position]
}
