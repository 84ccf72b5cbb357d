/*
 * Builds a list adapter delegate for BookWriteReviewItem rows that forwards taps on the
 * write-review text to a supplied callback.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.book

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.databinding.ItemBookWriteReiewBinding
import com.valvorix.betting.rb.domain.model.item.BookWriteReviewItem
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

object BookWriteReviewDelegate {

    /**
     * With no on predicate given, the library matches items by the BookWriteReviewItem type alone,
     * and no per-item data is bound.
     */
    fun bookWriteReviewDelegate(writeReviewListener: () -> Unit): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<BookWriteReviewItem, DisplayableItem, ItemBookWriteReiewBinding>(
            viewBinding = { inflater, root -> ItemBookWriteReiewBinding.inflate(inflater, root, false) },
            block = {
                binding.txtWriteReview.setOnClickListener {
                    writeReviewListener()
                }
            }
        )

}
