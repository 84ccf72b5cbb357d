/*
 * Builds header rows for TournamentMatchModel items, but only for items whose nonFootball is
 * false. After isForViewType accepts a position, onCreateViewHolder inflates the row and builds a
 * TournamentHeaderHolder with the three listeners, and onBindViewHolder passes it the model. The
 * listeners are stored without change and forwarded to each holder, and none of them is called by
 * the delegate.
 */
package com.valvorix.betting.mc.delgates.header

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemMcTournamentHeaderBinding
import com.valvorix.betting.mc.holders.header.TournamentHeaderHolder
import com.valvorix.betting.model.TournamentMatchModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

class TournamentHeaderDelegate(
    private val favoriteClickListener: (String, Boolean) -> Unit,
    private val hideClickListener: (Boolean, String, String, Boolean) -> Unit,
    private val analyticsHideClickListener: (Boolean, String) -> Unit

) : AdapterDelegate<List<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemMcTournamentHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The three listeners are passed by position, so their order must follow
        // TournamentHeaderHolder's constructor.
        return TournamentHeaderHolder(
            binding, favoriteClickListener, hideClickListener, analyticsHideClickListener
        )
    }

    /**
     * Both checks are needed. For example, a TournamentMatchModel with nonFootball true gives
     * false here, so another registered delegate must claim that row or the manager has none for
     * it.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is TournamentMatchModel &&
            (items[position] as TournamentMatchModel).nonFootball == false
    }

    /**
     * The cast to TournamentMatchModel relies on the type check in isForViewType. Payloads are
     * ignored.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as TournamentHeaderHolder).bind(items[position] as TournamentMatchModel)
    }
}
