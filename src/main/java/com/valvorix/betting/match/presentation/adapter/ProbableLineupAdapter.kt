/*
 * Shows probable lineup rows through one delegate; assigning items lets the async differ compare
 * against the previous list and update only the changed rows.
 */
package com.valvorix.betting.match.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valvorix.betting.match.presentation.adapter.delegate.statistic.lineup.ProbableLineupDelegate
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

class ProbableLineupAdapter : AsyncListDifferDelegationAdapter<DisplayableItem>(
    DisplayableItemsDiffCallback(),
    AdapterDelegatesManager(
        ProbableLineupDelegate.probableLineUpDelegate()
    )
) {

    fun setData(data: List<DisplayableItem>) {
        items = data
    }
}
