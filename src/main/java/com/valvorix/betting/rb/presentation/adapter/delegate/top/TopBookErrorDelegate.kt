/*
 * Builds an adapter delegate that shows a network-error row for ErrorItem entries in a
 * DisplayableItem list. It has no on predicate, so it matches on the ErrorItem type alone.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.top

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.databinding.ItemNetworkErrorFullBinding
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.ErrorItem

object TopBookErrorDelegate {
    fun topBookErrorDelegate(retryLoadListener: () -> Unit) =
        adapterDelegateViewBinding<ErrorItem, DisplayableItem, ItemNetworkErrorFullBinding>(
            { layoutInflater, root ->
                ItemNetworkErrorFullBinding.inflate(layoutInflater, root, false)
            }
        ) {
            // The listener is set once at holder creation because it depends on no bound item, so
            // no bind block is needed.
            binding.fabEmptyRetry.setOnClickListener { retryLoadListener() }
        }
}
