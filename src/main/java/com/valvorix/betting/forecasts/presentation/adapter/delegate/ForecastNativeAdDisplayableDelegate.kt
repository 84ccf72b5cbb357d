/*
 * Turns each AdsModel in a DisplayableItem list into a native ad row, the same way as
 * ForecastNativeAdDelegate: the holder gets the open and show sponsor callbacks at creation and
 * the ad itself at bind time. UserForecastAdapter registers this one.
 */
package com.valvorix.betting.forecasts.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.databinding.ItemNativeAdForecastBinding
import com.valvorix.betting.forecasts.presentation.adapter.holder.ForecastNativeAdHolder
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

class ForecastNativeAdDisplayableDelegate(
    private val openSponsorLinkListener: (AdsModel, String) -> Unit,
    private val showSponsorLinkListener: (AdsModel, String) -> Unit
) : AdapterDelegate<List<DisplayableItem>>() {
    /**
     * Each new holder gets its own inflated binding but shares the two callbacks held by this
     * delegate.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ForecastNativeAdHolder(
            ItemNativeAdForecastBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            openSponsorLinkListener,
            showSponsorLinkListener
        )
    }

    /**
     * Any AdsModel matches, with no check of its fields.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is AdsModel
    }

    /**
     * The casts rely on isForViewType: the manager binds this holder only at positions this
     * delegate claimed. Payloads are ignored, so every bind redraws the full ad.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ForecastNativeAdHolder).bind(items[position] as AdsModel)
    }
}
