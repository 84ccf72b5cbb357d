/*
 * Shows a list of match events, handing each MatchEventModel to whichever of five delegates
 * accepts it; every delegate except the info one also receives both team ids. The list starts
 * empty, and setData only appends to it before redrawing every row.
 */
package com.valvorix.betting.match.presentation.adapter

import android.annotation.SuppressLint
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.match.presentation.adapter.delegate.event.FoulAdapterDelegate
import com.valvorix.betting.match.presentation.adapter.delegate.event.GoalAdapterDelegate
import com.valvorix.betting.match.presentation.adapter.delegate.event.InfoAdapterDelegate
import com.valvorix.betting.match.presentation.adapter.delegate.event.ShotAdapterDelegate
import com.valvorix.betting.match.presentation.adapter.delegate.event.SubstitutionAdapterDelegate
import com.valvorix.betting.model.MatchEventModel

class MatchEventsAdapter(private val homeTeamId: String, private val awayTeamId: String) :
    ListDelegationAdapter<List<MatchEventModel>>() {

    init {
        // This must be a mutable list because setData casts items to MutableList and appends to
        // it.
        items = mutableListOf()

        delegatesManager
            .addDelegate(InfoAdapterDelegate())
            .addDelegate(GoalAdapterDelegate(homeTeamId = homeTeamId, awayTeamId = awayTeamId))
            .addDelegate(
                FoulAdapterDelegate(
                    homeTeamId = homeTeamId,
                    awayTeamId = awayTeamId
                )
            )
            .addDelegate(
                SubstitutionAdapterDelegate(
                    homeTeamId = homeTeamId,
                    awayTeamId = awayTeamId
                )
            )
            .addDelegate(ShotAdapterDelegate(homeTeamId = homeTeamId, awayTeamId = awayTeamId))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(events: List<MatchEventModel>) {
        (items as MutableList<MatchEventModel>).addAll(events)
        // setData appends rather than replaces, so calling it twice with the same three events
        // shows six rows, and every row is rebound.
        notifyDataSetChanged()
    }

}
