/*
 * Shows favourite teams or tournaments as rows with a name and a logo, followed by one row for
 * adding a new favourite. The add row is marked by a null entry in data, and getItemViewType uses
 * that null to pick AddFavoritesHolder over FavoritesHolder. Holders receive the add and remove
 * callbacks. remove and removeAll update data and notify the RecyclerView.
 */
package com.valvorix.betting.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import com.valvorix.betting.R
import com.valvorix.betting.adapter.callback.AddCallback
import com.valvorix.betting.adapter.callback.RemoveCallback
import com.valvorix.betting.holders.AddFavoritesHolder
import com.valvorix.betting.holders.FavoritesHolder
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.ui.CircleTransform

class FavoritesAdapter(private val picasso: Picasso,
                       private val add: AddCallback,
                       private val remove: RemoveCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var TYPE_FAVORITES = 0
    private val TYPE_FAVORITES_ADD = 1

    /**
     * Nullable so that null can stand for the add row.
     */
    private var data: ArrayList<FavoritesModel?> = ArrayList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FavoritesHolder) {
            val favorite = data[position]
            val team = favorite?.team
            val tournament = favorite?.tournament

            // A favourite with a team is shown as that team even if it also has a tournament; each
            // kind has its own placeholder.
            if (team != null) {
                holder.txtName.text = team.name

                picasso
                        .load(team.logo)
                        .transform(CircleTransform())
                        .placeholder(R.drawable.ic_error_team)
                        .into(holder.imgCover)
            } else if (tournament != null) {
                holder.txtName.text = tournament.name

                picasso
                        .load(tournament.logo)
                        .transform(CircleTransform())
                        .placeholder(R.drawable.ic_error_favorites)
                        .into(holder.imgCover)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_FAVORITES) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_favorites, parent, false)
            FavoritesHolder(view, remove)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_favorites_add, parent, false)
            AddFavoritesHolder(view, add)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun addData(models: List<FavoritesModel>) {
        // The trailing null follows only the models passed in this call, so the add row stays last
        // when data is empty beforehand, e.g. after removeAll.
        data.addAll(models)
        // A trailing null entry is shown as the "add" item
        data.add(null)
    }

    override fun getItemViewType(position: Int): Int {
        return if (isAdd(position)) TYPE_FAVORITES_ADD else TYPE_FAVORITES
    }

    private fun isAdd(position: Int): Boolean {
        return data[position] == null
    }

    fun remove(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    fun removeAll() {
        // The size is read before clearing so the notified range covers every old row, the add row
        // included.
        val size = data.size
        data.clear()
        notifyItemRangeRemoved(0, size)
    }

    /**
     * Returns null for the add row.
     */
    fun getItem(position: Int): FavoritesModel? {
        return data[position]
    }
}
