/*
 * Shows a user's statistics as rows drawn by average, bet-result, line, progress and disclaimer
 * delegates, with a fallback for anything else. showProgress replaces all rows with a single
 * progress item, hideProgress empties the list, and addData appends rows built from one
 * UserStatisticModel. Every change is diffed against a snapshot taken before the mutation.
 */
package com.valvorix.betting.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.adapter.delegates.user.statistic.AverageStatisticDelegate
import com.valvorix.betting.adapter.delegates.user.statistic.BetResultsStatisticDelegate
import com.valvorix.betting.adapter.delegates.user.statistic.LineStatisticDelegate
import com.valvorix.betting.adapter.delegates.user.statistic.UserStatisticProgressDelegate
import com.valvorix.betting.adapter.item.UserStatisticProgressItem
import com.valvorix.betting.kinds_of_sports.presentation.adapter.delegates.NewSportsBetsDisclaimerDelegate
import com.valvorix.betting.model.BetsCountModel
import com.valvorix.betting.model.UserStatisticModel
import com.valvorix.betting.utils.DiffCallback

class UserStatisticAdapter : ListDelegationAdapter<MutableList<Any>>() {

    private companion object {
        /**
         * Passed to the disclaimer delegate as its bottom margin.
         */
        private const val TOTAL_BETS_HEADER_BOTTOM_MARGIN = 16
    }

    init {
        items = arrayListOf()
        delegatesManager
                .addDelegate(AverageStatisticDelegate() as AdapterDelegate<MutableList<Any>>)
                .addDelegate(BetResultsStatisticDelegate() as AdapterDelegate<MutableList<Any>>)
                .addDelegate(LineStatisticDelegate() as AdapterDelegate<MutableList<Any>>)
                .addDelegate(UserStatisticProgressDelegate() as AdapterDelegate<MutableList<Any>>)
                .addDelegate(NewSportsBetsDisclaimerDelegate(TOTAL_BETS_HEADER_BOTTOM_MARGIN) as AdapterDelegate<MutableList<Any>>)
                .setFallbackDelegate(FallbackDelegate())
    }

    fun showProgress() {
        val oldItems = items!!.toList()
        items!!.clear()
        items!!.add(UserStatisticProgressItem())

        dispatchUpdates(oldItems)
    }

    fun hideProgress() {
        val oldItems = items!!.toList()
        items!!.clear()

        dispatchUpdates(oldItems)
    }

    /**
     * Appends without clearing, so calling it straight after showProgress leaves the progress item
     * at the top unless hideProgress runs first.
     */
    fun addData(model: UserStatisticModel) {
        val oldItems = items!!.toList()

        // The order of the adds sets the row order: disclaimer, bet count, totals, then lines.
        model.headerBetsDisclaimerItem?.let(items!!::add)
        // A bet-count row is always added, using an empty BetsCountModel when the model has none.
        items!!.add(model.betsCount ?: BetsCountModel())
        model.totalBetsStat?.let(items!!::add)

        // The model itself becomes a row only when userTopLines has at least one entry.
        if (!model.userTopLines.isNullOrEmpty()) {
            items!!.add(model)
        }

        dispatchUpdates(oldItems)
    }

    private fun dispatchUpdates(oldItems: List<Any>) {
        DiffUtil.calculateDiff(DiffCallback(items!!, oldItems), false).dispatchUpdatesTo(this)
    }

}
