/*
 * Shows a rating list of bookmakers plus its loading, empty and error states, each handled by a
 * separate delegate. Rated entries go to one of two delegates, one wired with bonus callbacks and
 * one without. Each new item list is diffed on a background thread before the view updates.
 */
package com.valvorix.betting.rb.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.BookBonusModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.presentation.adapter.delegate.BooksProgressDelegates
import com.valvorix.betting.rb.presentation.adapter.delegate.top.TopBookErrorDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.top.TopBookRatingWithBonusDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.top.TopBooksEmptyDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.top.TopBooksRatingDelegates
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

internal class TopBooksAdapter(
    openBookClickListener: (BookmakerModel) -> Unit,
    openSiteClickListener: (BookmakerModel) -> Unit,
    openGradesClickListener: (BookmakerModel) -> Unit,
    reviewsClickListener: (BookmakerModel) -> Unit,
    retryLoadClickListener: () -> Unit,
    getBookBonusClickListener: (BookBonusModel) -> Unit,
    horizontalSlideBonusesClickListener: (Boolean, String) -> Unit
) : AsyncListDifferDelegationAdapter<DisplayableItem>(
    DisplayableItemsDiffCallback(),
    AdapterDelegatesManager<List<DisplayableItem>>(
        BooksProgressDelegates.booksRatingsProgressDelegate(),
        TopBooksEmptyDelegate.topBooksEmptyDelegate(retryLoadClickListener),
        TopBookErrorDelegate.topBookErrorDelegate(retryLoadClickListener),
        TopBookRatingWithBonusDelegate.topBooksRatingWithBonusDelegate(
            openBookClickListener, openSiteClickListener, openGradesClickListener,
            reviewsClickListener, getBookBonusClickListener, horizontalSlideBonusesClickListener
        ),
        TopBooksRatingDelegates.topBooksRatingWithoutBonusDelegate(
            openBookClickListener, openSiteClickListener, openGradesClickListener,
            reviewsClickListener,
        )
    )
) {

    /**
     * The differ ignores a list that is the same instance it already holds, so build a new list
     * for each update.
     */
    fun setData(displayableItems: List<DisplayableItem>) {
        setItems(displayableItems)
    }
}
