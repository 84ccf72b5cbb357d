/*
 * Adapter delegate that claims each ErrorItem row in a DisplayableItem list and creates its
 * holder. The retry callback is handed to every holder when it is created, so binding has nothing
 * left to do.
 */
package com.valvorix.betting.forecasts.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemForecastsNetworkErrorBinding
import com.valvorix.betting.forecasts.presentation.adapter.holder.ForecastsNetworkErrorHolder
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.ErrorItem

/**
 * Draws the full-list network error (ErrorItem) with its retry button.
 */
class ForecastsNetworkErrorDelegate(
    private val retryListener: () -> Unit
) : AdapterDelegate<List<DisplayableItem>>() {

    /**
     * Chosen by type alone, so every ErrorItem gets this row whatever it contains.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is ErrorItem

    /**
     * The view is inflated without attaching it to parent, because RecyclerView adds the view
     * itself. The same retryListener goes into every holder this delegate creates.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ForecastsNetworkErrorHolder(
            ItemForecastsNetworkErrorBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            retryListener
        )

    /**
     * The row shows no item data.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
    }
}
