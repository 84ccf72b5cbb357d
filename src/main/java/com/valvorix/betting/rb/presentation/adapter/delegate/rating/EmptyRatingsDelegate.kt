/*
 * Shows an empty-ratings row for BookRatingsEmptyItem and forwards taps on its retry button to the
 * caller's callback. No `on` predicate is passed, so matching rests on the item type alone.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.rating

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.databinding.ItemBookEmptyRatingsBinding
import com.valvorix.betting.rb.domain.model.item.BookRatingsEmptyItem
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

object EmptyRatingsDelegate {

    fun emptyRatingsDelegate(retryPreErrorListener: () -> Unit): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<BookRatingsEmptyItem, DisplayableItem, ItemBookEmptyRatingsBinding>(
            viewBinding = { layoutInflater, parent -> ItemBookEmptyRatingsBinding.inflate(layoutInflater, parent, false) },
            block = {
                binding.fbRetry.setOnClickListener {
                    // The listener is attached once per view holder in block, not in bind, so
                    // rebinding never adds another listener.
                    retryPreErrorListener.invoke()
                }
            }
        )
    }
}
