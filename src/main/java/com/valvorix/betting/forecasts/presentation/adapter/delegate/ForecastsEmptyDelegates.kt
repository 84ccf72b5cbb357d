/*
 * Builds adapter delegates that draw empty-state rows in forecast lists backed by
 * List<DisplayableItem>. Each call returns a new delegate, and the adapter picks one per item by
 * its type and `on` predicate. An EmptyUserForecastsItem goes to the plain or the action variant
 * according to withAction, and an EmptyItem without action goes to the feed layout. The match and
 * feed delegates only inflate static layouts.
 */
package com.valvorix.betting.forecasts.presentation.adapter.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemUserForecastEmptyBinding
import com.valvorix.betting.databinding.ItemUserForecastsEmptyWithActionBinding
import com.valvorix.betting.forecasts.domain.model.EmptyUserForecastsItem
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.EmptyItem

object ForecastsEmptyDelegates {

    /**
     * With no `on` predicate given, the library's default check accepts any EmptyItem, whatever
     * its withAction value.
     */
    fun matchForecastsEmptyDelegate(): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegate<EmptyItem, DisplayableItem>(layout = R.layout.item_match_forecasts_empty) {
        }

    fun userForecastsEmptyDelegate(): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<EmptyUserForecastsItem, DisplayableItem, ItemUserForecastEmptyBinding>(
            { layoutInflater, root -> ItemUserForecastEmptyBinding.inflate(layoutInflater, root, false) },
            on = { item, _, _ -> item is EmptyUserForecastsItem && !item.withAction },
        ) {
            // Read once when the view holder is created, before any bind, so the layout's text
            // survives after an earlier bind has set it to "" on a recycled view.
            val defaultInfoText = binding.txtEmptyInfo.text
            bind {
                // Text is cleared only for items without selfForecasts; otherwise it shows
                // the text the layout gave.
                binding.txtEmptyInfo.text = if (item.selfForecasts) defaultInfoText else ""
            }
        }

    fun feedForecastsEmptyDelegate(): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegate<EmptyItem, DisplayableItem>(
            layout = R.layout.item_feed_forecasts_empty,
            on = { item, _, _ -> item is EmptyItem && !item.withAction },
        ) {
        }

    fun userForecastsEmptyWithActionDelegate(actionListener: () -> Unit): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<EmptyUserForecastsItem, DisplayableItem, ItemUserForecastsEmptyWithActionBinding>(
            { layoutInflater, root -> ItemUserForecastsEmptyWithActionBinding.inflate(layoutInflater, root, false) },
            on = { item, _, _ -> item is EmptyUserForecastsItem && item.withAction },
        ) {
            // Set once per view holder rather than in bind, so the listener ignores which item is
            // shown and calls the same callback each time.
            binding.txtEmptyInfoAction.setOnClickListener { actionListener() }
        }

}
