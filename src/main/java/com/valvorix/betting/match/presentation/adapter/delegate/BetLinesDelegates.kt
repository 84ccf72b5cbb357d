/*
 * Builds the adapter delegates for a match's bet list. The line delegate renders each line as an
 * expandable card with a nested three-column grid of odds. Other delegates cover a loader row, an
 * empty state and an error state with a retry button. betDelegate binds single OddsModel entries
 * for a List<OddsModel> adapter, while the rest serve the DisplayableItem list. Each click
 * callback comes from the caller and is invoked with the bound item, or with no arguments for
 * retry.
 */
package com.valvorix.betting.match.presentation.adapter.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.adapter.item.LoaderItem
import com.valvorix.betting.base.adapter.delegate.CommonDelegatesFunctions
import com.valvorix.betting.databinding.ItemBetBinding
import com.valvorix.betting.databinding.ItemBetlineBinding
import com.valvorix.betting.databinding.LayoutInfoWithActionBinding
import com.valvorix.betting.match.domain.model.BetLineModel
import com.valvorix.betting.match.presentation.adapter.odds.OddsAdapter
import com.valvorix.betting.model.OddsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.EmptyItem
import com.valvorix.betting.rb.domain.model.item.ErrorItem
import com.valvorix.betting.ui.decoration.GridSpacingItemDecoration
import com.valvorix.betting.utils.dip

object BetLinesDelegates {

    fun betLineDelegate(
        onOddClickListener: (OddsModel) -> Unit,
        analyticsExpandableListener: (String, Boolean) -> Unit
    ): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<BetLineModel, DisplayableItem, ItemBetlineBinding>(
            { inflater, container -> ItemBetlineBinding.inflate(inflater, container, false) }
        ) {
            // One OddsAdapter per created view holder; it is kept across rebinds and only has its
            // data replaced in bind.
            val adapter = OddsAdapter(onOddClickListener)
            with(binding) {
                // The title is passed as a lambda so it reads whichever item is bound when it
                // runs, not the item at creation time.
                CommonDelegatesFunctions.initExpandable(
                    ltExpandable,
                    imgArrow,
                    vDivider,
                    ltTitle,
                    { item.lineModel.type.toString() },
                    analyticsExpandableListener
                )
                // Done once at creation rather than in bind, so recycling does not stack a new
                // decoration on each rebind.
                rvBetLine.apply {
                    setHasFixedSize(true)
                    val itemDecoration =
                        GridSpacingItemDecoration(3, dip(8), false)
                    addItemDecoration(itemDecoration)
                    this.adapter = adapter
                }
            }
            bind {
                binding.txtName.text = item.lineModel.name
                adapter.setData(item.oddsList)
            }
        }

    /**
     * Static layout only: the empty block means nothing is bound per item.
     */
    fun progressDelegate(): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegate<LoaderItem, DisplayableItem>(R.layout.layout_bets_progress) {}

    fun betDelegate(
        onOddClickListener: (OddsModel) -> Unit
    ): AdapterDelegate<List<OddsModel>> =
        adapterDelegateViewBinding<OddsModel, OddsModel, ItemBetBinding>(
            { inflater, container -> ItemBetBinding.inflate(inflater, container, false) }
        ) {
            // Set once at creation; item is read at click time, so the callback gets the odds
            // currently bound to this holder.
            binding.vOdd.setOnClickListener {
                onOddClickListener(item)
            }
            bind {
                binding.txtBetTitle.text = item.name
                // The raw rate is stored in value and also formatted into text using the item's
                // coeffWriteType.
                binding.vOdd.apply {
                    value = item.rate
                    setOddText(item.rate, item.coeffWriteType)
                }
            }
        }

    fun emptyDelegate(
        refreshClickListener: () -> Unit
    ): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<EmptyItem, DisplayableItem, LayoutInfoWithActionBinding>(
            { inflater, container -> LayoutInfoWithActionBinding.inflate(inflater, container, false) }
        ) {
            // The texts do not depend on the item, so they are set once at creation and no bind
            // block is needed.
            with(binding) {
                txtInfo.text = getString(R.string.empty_bet)
                txtDescription.text = getString(R.string.empty_bet_description)
                fabRetry.setOnClickListener {
                    refreshClickListener()
                }
            }
        }

    fun errorDelegate(refreshClickListener: () -> Unit): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<ErrorItem, DisplayableItem, LayoutInfoWithActionBinding>(
            { inflater, container -> LayoutInfoWithActionBinding.inflate(inflater, container, false) }
        ) {
            // Only the retry action is wired; the layout's text fields are left as inflated.
            binding.fabRetry.setOnClickListener {
                refreshClickListener()
            }
        }
}
