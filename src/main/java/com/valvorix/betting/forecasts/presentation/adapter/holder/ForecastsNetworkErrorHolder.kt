/*
 * Holder for the network-error row; its retry button calls retryListener, and it has no bind step
 * or state.
 */
package com.valvorix.betting.forecasts.presentation.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import com.valvorix.betting.databinding.ItemForecastsNetworkErrorBinding

class ForecastsNetworkErrorHolder(
        binding: ItemForecastsNetworkErrorBinding,
        retryListener: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.fabEmptyRetry.setOnClickListener { retryListener() }
    }
}
