/*
 * Draws a placeholder row for an EmptySubscriptionForecastsItem; the holder receives
 * searchUsersListener when it is created and nothing is bound per item.
 */
package com.valvorix.betting.forecasts.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemEmptySubscriptionForecastsBinding
import com.valvorix.betting.forecasts.domain.model.item.EmptySubscriptionForecastsItem
import com.valvorix.betting.forecasts.presentation.adapter.holder.EmptySubscriptionForecastsHolder
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class EmptySubscriptionForecastsDelegate(
    private val searchUsersListener: () -> Unit
) : AdapterDelegate<List<DisplayableItem>>() {
    /**
     * Matches by type only, so every EmptySubscriptionForecastsItem gets this row whatever its
     * fields hold.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is EmptySubscriptionForecastsItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemEmptySubscriptionForecastsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return EmptySubscriptionForecastsHolder(binding, searchUsersListener)
    }

    /**
     * Left empty because the row reads no item data; the callback was attached in
     * onCreateViewHolder, so a recycled holder needs no rebinding.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
    }
}
