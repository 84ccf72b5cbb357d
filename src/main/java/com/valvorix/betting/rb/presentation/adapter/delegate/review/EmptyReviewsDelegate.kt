/*
 * Builds a list-adapter delegate that shows an empty-reviews placeholder for an EmptyItem and
 * passes write-review button taps to the caller's callback.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.review

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.databinding.ItemBookEmptyReviewsBinding
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.EmptyItem

object EmptyReviewsDelegate {
    fun emptyReviewsDelegate(
        writeReviewListener: () -> Unit
    ): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<EmptyItem, DisplayableItem, ItemBookEmptyReviewsBinding>(
            { inflater, root -> ItemBookEmptyReviewsBinding.inflate(inflater, root, false) }
        ) {
            // Set once per created view holder, not per bind, since the callback does not depend
            // on the bound item.
            binding.fbWriteReview.setOnClickListener {
                writeReviewListener()
            }
        }
    }
}
