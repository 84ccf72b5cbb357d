/*
 * Renders each ErrorItem in a DisplayableItem list with the full network error layout and hands
 * retry taps to a callback supplied by the caller.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.databinding.ItemNetworkErrorFullBinding
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.ErrorItem

object NetworkErrorDelegate {

    fun networkErrorDelegate(retryListener: () -> Unit) = adapterDelegateViewBinding<ErrorItem, DisplayableItem, ItemNetworkErrorFullBinding>(
        { layoutInflater, root ->
            ItemNetworkErrorFullBinding.inflate(layoutInflater, root, false)
        }
    ) {

        // Set once per created view holder rather than per bind, so every ErrorItem shown in that
        // holder calls the same listener.
        binding.fabEmptyRetry.setOnClickListener { retryListener() }

    }

}
