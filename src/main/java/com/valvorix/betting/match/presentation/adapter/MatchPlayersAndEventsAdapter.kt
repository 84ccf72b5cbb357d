/*
 * Shows the players and events screen as DisplayableItem rows, diffed by
 * DisplayableItemsDiffCallback through the async differ and drawn by four delegates, one for event
 * statistics and three for lineup widgets. All four share the expand analytics callback, and the
 * three lineup delegates share the players scroll callback. The possibly null model goes only to
 * the event statistics delegate.
 */
package com.valvorix.betting.match.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valvorix.betting.match.presentation.adapter.delegate.statistic.MatchEventsStatisticDelegate
import com.valvorix.betting.match.presentation.adapter.delegate.statistic.lineup.LastMatchLineupWidgetsDelegate
import com.valvorix.betting.match.presentation.adapter.delegate.statistic.lineup.MatchLineupWidgetsDelegate
import com.valvorix.betting.match.presentation.adapter.delegate.statistic.lineup.ProbableMatchLineupWidgetsDelegate
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

class MatchPlayersAndEventsAdapter(
    model: MatchModel?,
    analyticsExpandableListener: (String, Boolean) -> Unit,
    playersScrollListener: () -> Unit
) : AsyncListDifferDelegationAdapter<DisplayableItem>(
    DisplayableItemsDiffCallback(),
    AdapterDelegatesManager(
        MatchEventsStatisticDelegate(
            model,
            analyticsExpandableListener
        ),
        MatchLineupWidgetsDelegate(analyticsExpandableListener, playersScrollListener),
        ProbableMatchLineupWidgetsDelegate.probableMatchLineupWidgetsDelegate(analyticsExpandableListener, playersScrollListener),
        LastMatchLineupWidgetsDelegate.lastMatchLineupWidgetsDelegate(analyticsExpandableListener, playersScrollListener)
    )
) {

    /**
     * Assigning items hands the list to the async differ, which compares it with the previous one
     * and posts the row updates itself.
     */
    fun setData(data: List<DisplayableItem>) {
        items = data
    }
}
