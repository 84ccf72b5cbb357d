/*
 * Builds a list adapter delegate for a book reviews header row that attaches the see-all callback
 * once per view holder and refreshes its padding and review count on each bind.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.book

import androidx.core.view.updatePadding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.databinding.ItemBookReviewsHeaderBinding
import com.valvorix.betting.rb.domain.model.BookReviewHeaderModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.dip

object BookReviewsHeaderDelegate {

    fun bookReviewsHeaderDelegate(seeAllListener: () -> Unit): AdapterDelegate<List<DisplayableItem>> = adapterDelegateViewBinding<BookReviewHeaderModel, DisplayableItem, ItemBookReviewsHeaderBinding>(
        { inflater, root -> ItemBookReviewsHeaderBinding.inflate(inflater, root, false) },
        on = { item, _, _ ->
            item is BookReviewHeaderModel
        }
    ) {
        // The click listener is set when the view holder is created, outside bind, so recycled
        // holders keep one listener.
        binding.txtSeeAll.setOnClickListener {
            seeAllListener()
        }
        bind {
            // A top padding of 18 is used when needLargeTopSpace is set and 14 otherwise, both
            // passed through dip.
            binding.ltContainer.updatePadding(top = context.dip(if (item.needLargeTopSpace) 18 else 14))
            binding.txtReviewsCount.text = item.reviewsCount.toString()
        }
    }
}
