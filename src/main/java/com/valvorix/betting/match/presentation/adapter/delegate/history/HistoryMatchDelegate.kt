/*
 * Shows the MatchModel entries of a mixed list as history match rows. isForViewType claims a
 * position, onCreateViewHolder inflates the row and builds a HistoryMatchHolder that holds the
 * click callback, and onBindViewHolder passes that position's model to the holder.
 */
package com.valvorix.betting.match.presentation.adapter.delegate.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemMatchListBinding
import com.valvorix.betting.match.presentation.adapter.holders.HistoryMatchHolder
import com.valvorix.betting.model.MatchModel

class HistoryMatchDelegate(
    private val matchListener: (matchId: String) -> Unit
) : AdapterDelegate<MutableList<Any>>() {

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        // Positions holding any other type are left to the other delegates registered on the same
        // adapter.
        return items[position] is MatchModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemMatchListBinding.inflate(inflater, parent, false)
        return HistoryMatchHolder(binding, matchListener)
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        (holder as HistoryMatchHolder).bind(items[position] as MatchModel)
    }
}
