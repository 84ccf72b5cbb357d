/*
 * Holder for the empty-subscriptions row whose retry button calls the supplied
 * searchUsersListener; it keeps no state and has no bind step.
 */
package com.valvorix.betting.forecasts.presentation.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import com.valvorix.betting.databinding.ItemEmptySubscriptionForecastsBinding

class EmptySubscriptionForecastsHolder(
        binding: ItemEmptySubscriptionForecastsBinding,
        searchUsersListener: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.fabEmptyRetry.setOnClickListener { searchUsersListener() }
    }
}
