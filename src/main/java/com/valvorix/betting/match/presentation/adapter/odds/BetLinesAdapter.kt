/*
 * Shows a mixed RecyclerView list of bet lines, two kinds of ad rows, and empty, error and
 * progress rows, with each row kind drawn by its own delegate in the AdapterDelegatesManager.
 * Callers pass a whole new list to setData. It keeps a copy of the current list, swaps in the new
 * one and lets DiffUtil compare the two through BetLinesDiffCallback, so only changed rows are
 * notified. The empty and error rows share the same refresh callback.
 */
package com.valvorix.betting.match.presentation.adapter.odds

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.match.presentation.adapter.delegate.BetLinesDelegates
import com.valvorix.betting.match.presentation.adapter.delegate.statistic.MatchAdsDelegates
import com.valvorix.betting.match.presentation.adapter.diffs.BetLinesDiffCallback
import com.valvorix.betting.model.OddsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

class BetLinesAdapter(onOddClickListener: (OddsModel) -> Unit,
                      analyticsExpandableListener: (bookmakerName: String, isExpanded: Boolean) -> Unit,
                      defaultAdsClickListener: (adsModel: AdsModel) -> Unit,
                      defaultAdsShowListener: (adsModel: AdsModel) -> Unit,
                      tvLiveAdsClickListener: (adsModel: AdsModel) -> Unit,
                      tvLiveAdsShowListener: (adsModel: AdsModel) -> Unit,
                      refreshListener: () -> Unit)
    : ListDelegationAdapter<List<DisplayableItem>>(AdapterDelegatesManager(
        BetLinesDelegates.betLineDelegate(onOddClickListener, analyticsExpandableListener),
        MatchAdsDelegates.matchDefaultAdsDelegate(defaultAdsClickListener, defaultAdsShowListener),
        MatchAdsDelegates.matchTvLiveAdsDelegate(tvLiveAdsClickListener, tvLiveAdsShowListener),
        BetLinesDelegates.emptyDelegate(refreshListener),
        BetLinesDelegates.errorDelegate(refreshListener),
        BetLinesDelegates.progressDelegate()
    )) {

    init {
        // Starting from an empty list means the first setData diffs against nothing and reports
        // every row as inserted.
        items = emptyList()
    }

    fun setData(models: List<DisplayableItem>) {
        // The copy is taken before items is reassigned, because the diff needs the previous
        // contents.
        val oldList = items.orEmpty().toList()
        items = models
        dispatchUpdates(oldList)
    }

    private fun dispatchUpdates(oldList: List<DisplayableItem>) {
        // The new list goes first and the old list second. With move detection off, a reordered
        // row is reported as a removal plus an insertion.
        DiffUtil.calculateDiff(BetLinesDiffCallback(items.orEmpty(), oldList), false)
            .dispatchUpdatesTo(this)
    }
}
