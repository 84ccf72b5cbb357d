/*
 * Shows lineup entries through a single LineupDelegate. setData appends to the current list rather
 * than replacing it, then redraws every row.
 */
package com.valvorix.betting.match.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.match.domain.model.lineup.main.LineupModel
import com.valvorix.betting.match.presentation.adapter.delegate.statistic.lineup.LineupDelegate

class LineupAdapter : ListDelegationAdapter<MutableList<LineupModel>>() {

    init {
        items = mutableListOf()
        delegatesManager.addDelegate(LineupDelegate())
    }

    /**
     * Repeated calls add to the existing entries, and nothing in this class clears them.
     */
    fun setData(players: List<LineupModel>) {
        items!!.addAll(players)
        notifyDataSetChanged()
    }
}
