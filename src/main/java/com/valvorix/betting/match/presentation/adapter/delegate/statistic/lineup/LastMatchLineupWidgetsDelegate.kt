/*
 * Builds the adapter delegate for one collapsible "lineups" card in a statistics list. The card's
 * inner RecyclerView shows one LineupAdapter with a top item decoration. Expand/collapse and its
 * analytics come from CommonDelegatesFunctions. The titles, adapter, decoration and expandable
 * wiring are set up once per view holder in the creation block. The bind block runs for each item:
 * it picks the title, swaps the scroll listener and pushes the item's lineup into the shared
 * adapter.
 */
package com.valvorix.betting.match.presentation.adapter.delegate.statistic.lineup

import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.base.adapter.delegate.CommonDelegatesFunctions
import com.valvorix.betting.databinding.ItemStatisticBinding
import com.valvorix.betting.match.domain.model.item.LastMatchLineUpWidgetItem
import com.valvorix.betting.match.presentation.adapter.LineupAdapter
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.ui.decoration.TopItemDecoration
import com.valvorix.betting.utils.dip

object LastMatchLineupWidgetsDelegate {
    fun lastMatchLineupWidgetsDelegate(
        analyticsExpandableListener: (String, Boolean) -> Unit,
        playersScrollListener: (() -> Unit),
    ): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<LastMatchLineUpWidgetItem, DisplayableItem, ItemStatisticBinding>(
            { layoutInflater, root -> ItemStatisticBinding.inflate(layoutInflater, root, false) }
        ) {
            // Both titles are resolved once per holder, so bind only chooses between cached
            // strings.
            val mainTitle = getString(R.string.previous_match_lineups)
            val reserveTitle = getString(R.string.reserve_lineup)
            // Each holder owns one adapter, which every bind refills instead of replacing.
            val lineupAdapter = LineupAdapter()
            with(binding.rvStatistic) {
                adapter = lineupAdapter
                // dip(8) turns 8 dp into pixels for the decoration's offset; 20 is passed as its
                // position.
                val topMargin = dip(8)
                val topOffset = 20
                addItemDecoration(
                    TopItemDecoration(
                        offset = topMargin,
                        position = topOffset,
                    )
                )
            }
            // This runs once per holder, not per bind, and always reports the analytics type
            // "players".
            CommonDelegatesFunctions.initExpandable(
                ltExpandable = binding.ltExpandable,
                imgArrow = binding.imgArrow,
                vDivider = binding.vDivider,
                ltTitle = binding.ltTitle,
                getAnalyticsType = { "players" },
                analyticsExpandableListener = analyticsExpandableListener,
            )
            bind {
                with(binding) {
                    // When reserveLineup is false, the main title is shown; otherwise the reserve
                    // title.
                    txtName.setText(
                        if (!item.reserveLineup) mainTitle
                        else reserveTitle
                    )
                    rvStatistic.apply {
                        // A recycled holder may still carry the listener from its last bind, so
                        // clearing first leaves one listener per bind.
                        clearOnScrollListeners()
                        // Reports the first scroll only, then unregisters itself
                        val scrollListener = object : RecyclerView.OnScrollListener() {
                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                super.onScrolled(recyclerView, dx, dy)
                                // RecyclerView also calls onScrolled with zero deltas after a
                                // layout pass, so those calls are skipped and do not count as a
                                // scroll.
                                if (dx == 0 && dy == 0) return
                                playersScrollListener.invoke()
                                // this@apply is the RecyclerView and this is the listener itself.
                                this@apply.removeOnScrollListener(this)
                            }
                        }
                        addOnScrollListener(scrollListener)
                    }
                    lineupAdapter.setData(item.lineup)
                }
            }
        }
    }
}
