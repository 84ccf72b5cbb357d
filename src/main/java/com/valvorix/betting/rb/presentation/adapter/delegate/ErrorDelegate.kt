/*
 * Turns each ErrorItem in a DisplayableItem list into a full-size network error row whose retry
 * button calls back to the caller.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.databinding.ItemNetworkErrorFullBinding
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.ErrorItem

object ErrorDelegate {

    fun errorDelegate(retryListener: () -> Unit) = adapterDelegateViewBinding<ErrorItem, DisplayableItem, ItemNetworkErrorFullBinding>(
        { layoutInflater, root ->
            ItemNetworkErrorFullBinding.inflate(layoutInflater, root, false)
        }
    ) {

        // Wired once when the view holder is created, so every ErrorItem it later shows shares
        // this one retry callback.
        binding.fabEmptyRetry.setOnClickListener { retryListener() }

    }

}
