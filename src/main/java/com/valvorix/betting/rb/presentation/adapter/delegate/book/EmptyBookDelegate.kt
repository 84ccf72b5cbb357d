/*
 * Builds a list adapter delegate that shows EmptyItem entries of a DisplayableItem list and
 * forwards retry button taps to a callback the caller supplies.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.book

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.databinding.ItemBookEmptyBinding
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.EmptyItem

object EmptyBookDelegate {
    fun emptyBookDelegate(
        retryListener: () -> Unit
    ): AdapterDelegate<List<DisplayableItem>> = adapterDelegateViewBinding<EmptyItem, DisplayableItem, ItemBookEmptyBinding>(
        viewBinding = { inflater, parent -> ItemBookEmptyBinding.inflate(inflater, parent, false) }
    ) {
        // Set once when the view holder is created, not on each bind, so the same callback serves
        // every EmptyItem that holder shows.
        binding.fbRetry.setOnClickListener { retryListener.invoke() }
    }
}
