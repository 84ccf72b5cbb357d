/*
 * Shows a book's ratings as a list, handing each item to whichever of three delegates accepts its
 * type; each new list is diffed with DisplayableItemsDiffCallback off the main thread before rows
 * change.
 */
package com.valvorix.betting.rb.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.presentation.adapter.delegate.book.BookWidgetDefaultRatingDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.rating.CommonBookRatingDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.rating.SelfBookRatingDelegate
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

internal class BookRatingsWidgetAdapter(
    editReviewListener: () -> Unit,
    seeAllRatingsListener: () -> Unit
) : AsyncListDifferDelegationAdapter<DisplayableItem>(
    DisplayableItemsDiffCallback(),
    AdapterDelegatesManager<List<DisplayableItem>>(
        CommonBookRatingDelegate.bookWidgetCommonRatingDelegate(seeAllRatingsListener),
        BookWidgetDefaultRatingDelegate.bookDefaultRatingDelegate(seeAllRatingsListener),
        SelfBookRatingDelegate.bookWidgetSelfRatingDelegate(
            editSelfRatingListener = editReviewListener,
            seeAllRatingsListener = seeAllRatingsListener
        )
    )
) {

    fun setData(displayableItems: List<DisplayableItem>) {
        setItems(displayableItems)
    }
}
