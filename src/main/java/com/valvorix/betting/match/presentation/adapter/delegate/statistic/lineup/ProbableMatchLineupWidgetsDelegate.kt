/*
 * Builds an adapter delegate that shows a ProbableMatchLineUpWidgetItem as an expandable card with
 * a nested players list. The nested adapter, item spacing and expand wiring are set up once, when
 * the view holder is created. The expand wiring goes to the shared helper under the fixed key
 * "players". Each bind only changes the title, re-arms a one-shot scroll listener and swaps the
 * list data.
 */
package com.valvorix.betting.match.presentation.adapter.delegate.statistic.lineup

import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.base.adapter.delegate.CommonDelegatesFunctions
import com.valvorix.betting.databinding.ItemStatisticBinding
import com.valvorix.betting.match.domain.model.item.ProbableMatchLineUpWidgetItem
import com.valvorix.betting.match.presentation.adapter.ProbableLineupAdapter
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.ui.decoration.TopItemDecoration
import com.valvorix.betting.utils.dip

object ProbableMatchLineupWidgetsDelegate {
    fun probableMatchLineupWidgetsDelegate(
        analyticsExpandableListener: (String, Boolean) -> Unit,
        playersScrollListener: () -> Unit,
    ): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<ProbableMatchLineUpWidgetItem, DisplayableItem, ItemStatisticBinding>(
            { inflater, root -> ItemStatisticBinding.inflate(inflater, root, false) },
            { item, _, _ -> item is ProbableMatchLineUpWidgetItem },
        ) {
            // Both strings are looked up once per holder and reused on every bind.
            val notPlayed = getString(R.string.not_played)
            val probable = getString(R.string.expected_squard)
            // Each holder owns one nested adapter, so a recycled holder keeps it and only its data
            // is replaced in bind.
            val probableMatchPlayersAdapter = ProbableLineupAdapter()

            binding.rvStatistic.adapter = probableMatchPlayersAdapter
            val dividerDecorSize = binding.rvStatistic.context.dip(8)
            val dividerFirstDecorSize = binding.rvStatistic.context.dip(20)
            // The decoration is added here, not in bind; adding it on every bind would stack the
            // decorations on a recycled holder.
            binding.rvStatistic.addItemDecoration(
                TopItemDecoration(
                    dividerDecorSize,
                    dividerFirstDecorSize,
                ),
            )

            CommonDelegatesFunctions.initExpandable(
                binding.ltExpandable,
                binding.imgArrow,
                binding.vDivider,
                binding.ltTitle,
                { "players" },
                analyticsExpandableListener,
            )

            bind {
                // A false notPlayed flag shows the expected-squad label, and a true one shows the
                // not-played label.
                binding.txtName.text = if (!item.notPlayed) probable else notPlayed
                binding.rvStatistic.run {
                    // Clearing first stops a listener left over from an earlier item firing on a
                    // recycled holder, and it re-arms the one-shot report for each item.
                    clearOnScrollListeners()
                    // Reports only the first scroll of the players list, then detaches itself
                    addOnScrollListener(
                        object : RecyclerView.OnScrollListener() {
                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                super.onScrolled(recyclerView, dx, dy)
                                // RecyclerView also calls onScrolled with 0,0 after a layout
                                // change, so that call does not count as a user scroll.
                                if (dx == 0 && dy == 0) return
                                playersScrollListener()
                                removeOnScrollListener(this)
                            }
                        },
                    )
                    probableMatchPlayersAdapter.setData(item.lineupMatch)
                }
            }
        }
    }
}
