/*
 * An empty binder for progress list items; the progress row is fully described by its inflated
 * layout, so binding does nothing.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.valvorix.betting.forecasts.domain.model.item.ForecastProgressItem

internal object ProgressBinder : (AdapterDelegateViewHolder<ForecastProgressItem>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewHolder<ForecastProgressItem>) {
        // The progress item has no views to bind
    }
}
