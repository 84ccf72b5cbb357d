/*
 * Shows search results as a RecyclerView list, where a null entry in the backing list stands for a
 * loading row. Callers append pages with addData, bracket a load with addLoader and removeLoader,
 * and clear everything with removeItems, and each change posts the matching notify call for its
 * range. getItemViewType maps null to the progress holder and anything else to the search holder.
 * Binding fills the name, type label and image from the team, tournament or user, and sends the
 * action button to the callback's onAdd or onRemove depending on isFavorites.
 */
package com.valvorix.betting.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemLoadingProgressBinding
import com.valvorix.betting.adapter.callback.SearchCallback
import com.valvorix.betting.enums.SubscribeEnum
import com.valvorix.betting.holders.InfoHolder
import com.valvorix.betting.holders.LoaderHolder
import com.valvorix.betting.holders.SearchHolder
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.ui.CircleTransform
import com.valvorix.betting.utils.loadAvatar
import com.valvorix.betting.utils.loadTeamLogo

class SearchAdapter(private val context: Context,
                    private val picasso: Picasso,
                    val callback: SearchCallback) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private var TYPE_SEARCH = 0
    private val TYPE_PROGRESS = 1
    /**
     * Entries are nullable because null marks the loader row, which getItemViewType and
     * onCreateViewHolder both depend on.
     */
    private val data = ArrayList<FavoritesModel?>()
    private var hasHeader = true

    /**
     * Tells callers whether a loader null currently sits at the end of data; only addLoader and
     * removeLoader change it.
     */
    var hasLoader = false
        private set


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            // Makes the loader span every column of a staggered grid; the as? cast skips this when
            // the layout params are of another kind.
            holder is LoaderHolder -> (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
            holder is InfoHolder -> (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
            holder is SearchHolder -> {
                data[position]?.let {
                    // Team is checked before tournament and user, so a model with several set
                    // shows as a team; with none set, the recycled holder keeps its earlier text
                    // and image.
                    if (it.team != null) {
                        holder.txtName.text = it.team.name
                        holder.txtType.text = context.getText(R.string.team_type)
                        loadTeamLogo(holder.imgCover, picasso, it.team.logo)
                    } else if (it.tournament != null) {
                        holder.txtName.text = it.tournament.name
                        holder.txtType.text = context.getText(R.string.tournament_type)
                        picasso.load(it.tournament.logo)
                                .transform(CircleTransform())
                                .placeholder(R.drawable.tournament_cargo)
                                .into(holder.imgCover)
                    } else if (it.user != null) {
                        holder.txtName.text = it.user.name
                        holder.txtType.text = context.getText(R.string.user_type)
                        loadAvatar(holder.imgCover, picasso, it.user.avatar)
                    }
                    // The listener captures this bind's model, so isFavorites is read when the
                    // click happens, and rebinding replaces the listener.
                    holder.imgAction.setOnClickListener { _ ->
                        if (it.isFavorites) callback.onRemove(holder) else callback.onAdd(holder)
                    }
                    if (it.isFavorites) {
                        holder.imgAction.rotationY = 0f
                        holder.imgAction.setImageResource(R.drawable.ic_check_white_18dp)
                        holder.vBottom.visibility = View.VISIBLE
                    } else {
                        holder.imgAction.setImageResource(R.drawable.ic_add_cirlce)
                        holder.vBottom.visibility = View.GONE
                    }
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_SEARCH)
            SearchHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_item, parent, false))
        else LoaderHolder(ItemLoadingProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int): Int = if (data[position] == null) TYPE_PROGRESS else TYPE_SEARCH

    fun addData(models: List<FavoritesModel>) {
        // The start index is taken before addAll so the range begins at the first new row: with 10
        // rows and 5 new models this posts notifyItemRangeInserted(10, 5).
        val index = data.size
        data.addAll(models)
        notifyItemRangeInserted(index, models.size)
    }

    fun addLoader() {
        data.add(null)
        notifyItemInserted(data.size - 1)
        hasLoader = true
    }

    fun removeLoader() {
        // Removes whatever entry is last, so it should only be called while hasLoader is true;
        // afterwards data.size equals the removed row's old index.
        data.removeAt(data.size - 1)
        notifyItemRemoved(data.size)
        hasLoader = false
    }

    fun removeItems() {
        hasHeader = false
        // The size is read before clear so the removal range covers every old row.
        val size = data.size
        data.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun getItem(position: Int) = data[position]

    fun updateItem(model: FavoritesModel) {
        // The row is found through FavoritesModel equality, so the model passed in should be one
        // that is currently in data.
        notifyItemChanged(data.indexOf(model))
    }


    /**
     * Returns the first entry whose id field for the given type equals id; the ?. comparison skips
     * loader nulls, and any other type yields null.
     */
    fun findItem(type: SubscribeEnum, id: String): FavoritesModel? {
        return when (type) {
            SubscribeEnum.TEAM -> data.firstOrNull { it?.teamId == id }
            SubscribeEnum.USER -> data.firstOrNull { it?.userId == id }
            SubscribeEnum.TOURNAMENTS -> data.firstOrNull { it?.tournamentId == id }
            else -> null
        }
    }
}
