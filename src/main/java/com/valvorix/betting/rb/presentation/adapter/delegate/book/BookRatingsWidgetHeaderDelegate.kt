/*
 * Renders each BookRatingsWidgetHeaderModel in a DisplayableItem list through view binding,
 * showing the book name and ratings count, and passes taps on the see-all text to the given
 * callback.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.book

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.databinding.ItemBookRatingsWidgetHeaderBinding
import com.valvorix.betting.rb.domain.model.BookRatingsWidgetHeaderModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

object BookRatingsWidgetHeaderDelegate {

    fun bookRatingsWidgetHeaderDelegate(
        seeAllRatingsListener: () -> Unit
    ): AdapterDelegate<List<DisplayableItem>> = adapterDelegateViewBinding<BookRatingsWidgetHeaderModel, DisplayableItem, ItemBookRatingsWidgetHeaderBinding>(
        { layoutInflater, root -> ItemBookRatingsWidgetHeaderBinding.inflate(layoutInflater, root, false) }
    ) {
        // Set once per created view holder, not in bind, because the callback needs no item data.
        with(binding) {
            txtSeeAll.setOnClickListener {
                seeAllRatingsListener()
            }
        }
        // Runs on every bind, so both texts are overwritten for each item.
        bind {
            with(binding) {
                txtBookName.text = item.name
                txtRatingsCount.text = item.ratingsCount.toString()
            }
        }
    }
}
