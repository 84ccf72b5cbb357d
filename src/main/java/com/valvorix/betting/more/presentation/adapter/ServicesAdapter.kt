/*
 * Renders the More screen's service entries, a loading placeholder and ad entries, each through
 * its own delegate, with a fallback for any other item type; setData replaces the list and pushes
 * a DiffUtil result so only changed rows update.
 */
package com.valvorix.betting.more.presentation.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.more.domain.model.ServiceType
import com.valvorix.betting.more.presentation.adapter.delegate.MoreDelegates
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.DisplayableDiffCallback

class ServicesAdapter(
    serviceClickListener: (serviceType: ServiceType) -> Unit,
    adsClickListener: (AdsModel) -> Unit,
    adsShowListener: (AdsModel) -> Unit
) : ListDelegationAdapter<List<DisplayableItem>>() {

    /**
     * The ad delegate gets both the click and show callbacks; the empty starting list means the
     * first setData diffs against zero items and reports only insertions.
     */
    init {
        items = mutableListOf()
        delegatesManager
            .addDelegate(MoreDelegates.serviceItemDelegate(serviceClickListener))
            .addDelegate(MoreDelegates.servicesLoaderDelegate())
            .addDelegate(MoreDelegates.adsServiceDelegate(adsClickListener, adsShowListener))
            .setFallbackDelegate(FallbackDelegate())
    }

    fun setData(services: List<DisplayableItem>) {
        val oldItems = items!!.toList()
        items = services
        dispatchUpdates(oldItems)
    }

    private fun dispatchUpdates(oldItems: List<DisplayableItem>) {
        val diffItemUtils = DisplayableDiffCallback(items!!, oldItems)
        // Move detection is off, so a reordered item shows up as a removal plus an insertion; the
        // diff runs synchronously on the calling thread.
        val diffResult = DiffUtil.calculateDiff(diffItemUtils, false)
        diffResult.dispatchUpdatesTo(this)
    }
}
