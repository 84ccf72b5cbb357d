/*
 * Delegate for a plain list of LineupModel. It inflates ItemProbableLineupBinding into a
 * LineupHolder and passes each item to that holder's bind.
 */
package com.valvorix.betting.match.presentation.adapter.delegate.statistic.lineup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemProbableLineupBinding
import com.valvorix.betting.match.domain.model.lineup.main.LineupModel
import com.valvorix.betting.match.presentation.adapter.holders.statistic.lineup.LineupHolder

class LineupDelegate : AdapterDelegate<MutableList<LineupModel>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LineupHolder(
            ItemProbableLineupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * The list's element type is already a non-null LineupModel, so this check is true for every
     * position.
     */
    override fun isForViewType(items: MutableList<LineupModel>, position: Int): Boolean {
        return items[position] is LineupModel
    }

    /**
     * The holder is cast to LineupHolder, which holds because onCreateViewHolder only creates that
     * type. Payloads are ignored, so every update rebinds the whole row.
     */
    override fun onBindViewHolder(
        items: MutableList<LineupModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        (holder as LineupHolder).bind(items[position])
    }

}
