/*
 * Renders one standings row for each list item that is a TableTeamModel. onCreateViewHolder
 * inflates ItemTeamStatsBinding into a TableTeamStatsHolder, and onBindViewHolder passes that
 * holder the row's model along with the teamIds list fixed when the delegate was built.
 */
package com.valvorix.betting.match.presentation.adapter.delegate.table

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemTeamStatsBinding
import com.valvorix.betting.match.domain.model.TableTeamModel
import com.valvorix.betting.match.presentation.adapter.holders.TableTeamStatsHolder

/**
 * The same teamIds list goes to every bind call, and only the holder reads it.
 */
class TableTeamStatsDelegate(private val teamIds: List<String>) : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        TableTeamStatsHolder(
            ItemTeamStatsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is TableTeamModel

    /**
     * Both casts hold because this delegate created the holder and is routed only positions for
     * which isForViewType matched a TableTeamModel.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as TableTeamStatsHolder).bind(items[position] as TableTeamModel, teamIds)
    }
}
