/*
 * Shows a flat list of odds, using one bet delegate for every row. setData copies the current
 * list, swaps in the new one and dispatches a DiffUtil result from OddsDiffCallback without move
 * detection.
 */
package com.valvorix.betting.match.presentation.adapter.odds

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.match.presentation.adapter.delegate.BetLinesDelegates
import com.valvorix.betting.match.presentation.adapter.diffs.OddsDiffCallback
import com.valvorix.betting.model.OddsModel

class OddsAdapter(onOddClickListener: (OddsModel) -> Unit)
    : ListDelegationAdapter<List<OddsModel>>(AdapterDelegatesManager(
        BetLinesDelegates.betDelegate(onOddClickListener))) {

    init {
        items = emptyList()
    }

    fun setData(models: List<OddsModel>) {
        val oldList = items.orEmpty().toList()
        items = models
        dispatchUpdates(oldList)
    }

    private fun dispatchUpdates(oldList: List<OddsModel>) {
        DiffUtil.calculateDiff(OddsDiffCallback(items.orEmpty(), oldList), false)
            .dispatchUpdatesTo(this)
    }
}
