/*
 * Shows a user's top lines under a header row, padded with placeholder rows. Changes are animated
 * with DiffUtil against a snapshot of the previous list.
 */
package com.valvorix.betting.match.presentation.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.adapter.delegates.user.statistic.DefaultTopLinesDelegate
import com.valvorix.betting.adapter.delegates.user.statistic.LineStatisticHeaderDelegate
import com.valvorix.betting.adapter.delegates.user.statistic.TopLinesDelegate
import com.valvorix.betting.adapter.item.DefaultTopLinesItem
import com.valvorix.betting.match.domain.model.item.LineStatisticHeaderItem
import com.valvorix.betting.model.UserTopLinesModel
import com.valvorix.betting.utils.DiffCallback

class TopLinesAdapter : ListDelegationAdapter<List<Any>>() {

    init {
        items = ArrayList()
        delegatesManager
            .addDelegate(TopLinesDelegate())
            .addDelegate(LineStatisticHeaderDelegate())
            .addDelegate(DefaultTopLinesDelegate())
            .setFallbackDelegate(FallbackDelegate())
    }

    fun addData(list: List<UserTopLinesModel>) {
        // Copied before the in-place clear below; otherwise the diff would compare the new list
        // with itself.
        val oldItems = items.orEmpty().toList()
        (items as MutableList<Any>).apply {
            clear()
            add(LineStatisticHeaderItem())
            addAll(list)
            // Pad with placeholder rows up to five items including the header
            while (this.size < 5) {
                // Example: two models give the header plus two rows, so two placeholders are added
                // to reach five. With four or more models nothing is added.
                add(DefaultTopLinesItem())
            }
        }
        dispatchUpdates(oldItems)
    }

    /**
     * Move detection is off, so reordered rows show as removals and insertions.
     */
    private fun dispatchUpdates(oldItems: List<Any>) =
        DiffUtil.calculateDiff(DiffCallback(items.orEmpty(), oldItems), false)
            .dispatchUpdatesTo(this)

    companion object
}
