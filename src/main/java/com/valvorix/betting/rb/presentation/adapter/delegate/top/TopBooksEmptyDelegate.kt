/*
 * Builds a list adapter delegate that shows an empty-state row for EmptyItem entries, whose retry
 * button calls back to the caller.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.top

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.databinding.ItemEmptyTopBooksBinding
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.EmptyItem

object TopBooksEmptyDelegate {

    /**
     * Inflates with attachToParent false so the RecyclerView attaches the row itself.
     */
    fun topBooksEmptyDelegate(retryLoadListener: () -> Unit): AdapterDelegate<List<DisplayableItem>> = adapterDelegateViewBinding<EmptyItem, DisplayableItem, ItemEmptyTopBooksBinding>(
        viewBinding = { inflater, root ->
            ItemEmptyTopBooksBinding.inflate(inflater, root, false)
        }
    ) {
            // Set once per view holder, since the click needs no item data.
            binding.fbRetry.setOnClickListener {
                retryLoadListener.invoke()
            }
    }
}
