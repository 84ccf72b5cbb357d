/*
 * Shows the paged bonus list: bonus rows with or without a promo, a progress row, a load-more row
 * and an error row with retry. setData submits a whole new list, which the async differ diffs
 * against the old one.
 */
package com.valvorix.betting.rb.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valvorix.betting.rb.domain.model.BookBonusModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.presentation.adapter.delegate.BooksProgressDelegates
import com.valvorix.betting.rb.presentation.adapter.delegate.ErrorDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.LoadMoreDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.bonuses.BookBonusDelegateWithPromo
import com.valvorix.betting.rb.presentation.adapter.delegate.bonuses.BookBonusDelegateWithoutPromo
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

/**
 * Both bonus delegates share the get and expand callbacks; only the promo variant takes
 * promoClickListener.
 */
internal class BookBonusesAdapter(
    getBookBonusClickListener: (BookBonusModel) -> Unit,
    retryLoadClickListener: () -> Unit,
    expandBonusClickListener: (BookBonusModel) -> Unit,
    promoClickListener: (BookBonusModel) -> Unit
) : AsyncListDifferDelegationAdapter<DisplayableItem>(
    DisplayableItemsDiffCallback(),
    AdapterDelegatesManager(
        BookBonusDelegateWithPromo.bookBonusDelegate(getBookBonusClickListener, expandBonusClickListener, promoClickListener),
        BookBonusDelegateWithoutPromo.bookBonusDelegate(getBookBonusClickListener, expandBonusClickListener),
        BooksProgressDelegates.bonusesProgressDelegate(),
        LoadMoreDelegate.loadMoreDelegate(),
        ErrorDelegate.errorDelegate(retryLoadClickListener)
    )
) {
    /**
     * Pass a new list on each change, because the differ skips a list that is the same instance as
     * the current one.
     */
    fun setData(displayableItems: List<DisplayableItem>) {
        items = displayableItems
    }
}
