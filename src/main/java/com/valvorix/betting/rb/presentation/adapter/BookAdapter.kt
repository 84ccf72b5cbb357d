/*
 * Builds the main book screen list from a mixed list of DisplayableItem rows: bonuses,
 * description, pros and cons, ratings widget, top books, reviews, plus error, progress and empty
 * rows. The constructor takes one callback per user action and hands each to the delegates whose
 * rows expose that action. The manager asks its delegates in the order given and renders each item
 * with the first one that accepts it. setData replaces the whole list, and the base class diffs it
 * against the previous list off the main thread before updating rows.
 */
package com.valvorix.betting.rb.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.BookBonusModel
import com.valvorix.betting.rb.domain.model.BookReviewModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.presentation.adapter.delegate.BooksProgressDelegates
import com.valvorix.betting.rb.presentation.adapter.delegate.ErrorDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.bonuses.BookBonusDelegateWithPromo
import com.valvorix.betting.rb.presentation.adapter.delegate.bonuses.BookBonusDelegateWithoutPromo
import com.valvorix.betting.rb.presentation.adapter.delegate.book.BookBonusesHeaderDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.book.BookDescriptionDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.book.BookDescriptionHeaderDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.book.BookProsConsDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.book.BookProsConsHeaderDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.book.BookRatingsWidgetDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.book.BookRatingsWidgetHeaderDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.book.BookReviewDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.book.BookReviewsHeaderDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.book.BookSelfReviewDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.book.BookWriteReviewDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.book.EmptyBookDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.book.TopBooksWidgetHeaderDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.book.TopBooksWidgetItemDelegate
import com.valvorix.betting.ui.HorizontalScrollViewWithScrollListener
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

/**
 * Several callbacks reach more than one delegate, so one action behaves the same wherever it
 * appears. getBonusListener goes to both bonus delegates and to the top books item.
 * seeAllRatingsListener goes to the ratings header and widget. profileListener and
 * openReviewListener go to both review delegates. retryPreErrorListener serves both the error and
 * the empty row. Delegates are grouped by section, and a new row type needs a delegate here or its
 * items match no delegate.
 */
internal class BookAdapter(
    getBonusListener: (BookBonusModel) -> Unit,
    readAllDescriptionListener: () -> Unit,
    seeAllRatingsListener: () -> Unit,
    browseListener: (BookmakerModel) -> Unit,
    browseUrlListener: (String) -> Unit,
    openBookListener: (BookmakerModel) -> Unit,
    openReviewListener: (BookReviewModel) -> Unit,
    editRatingListener: () -> Unit,
    seeAllReviewsListener: () -> Unit,
    reviewReplyListener: (BookReviewModel) -> Unit,
    reviewComplaintListener: (BookReviewModel) -> Unit,
    profileListener: (ProfileModel) -> Unit,
    writeReviewListener: () -> Unit,
    retryPreErrorListener: () -> Unit,
    seeAllBonusesClickListener: () -> Unit,
    expandBonusListener: (BookBonusModel) -> Unit,
    promoClickListener: (BookBonusModel) -> Unit,
    prosConsScrollListener: (HorizontalScrollViewWithScrollListener.Scroll) -> Unit
) : AsyncListDifferDelegationAdapter<DisplayableItem>(
    DisplayableItemsDiffCallback(),
    AdapterDelegatesManager(
    *arrayOf(
        BookBonusesHeaderDelegate.bookBonusesHeaderDelegate(seeAllBonusesClickListener),
        BookBonusDelegateWithPromo.bookBonusDelegate(getBonusListener, expandBonusListener, promoClickListener),
        BookBonusDelegateWithoutPromo.bookBonusDelegate(getBonusListener, expandBonusListener),

        BookDescriptionHeaderDelegate.bookDescriptionHeaderDelegate(),
        BookDescriptionDelegate.bookDescriptionDelegate(readAllDescriptionListener, browseUrlListener),

        BookProsConsHeaderDelegate.bookProsConsHeaderDelegate(),
        BookProsConsDelegate.bookProsConsDelegate(prosConsScrollListener),

        BookRatingsWidgetHeaderDelegate.bookRatingsWidgetHeaderDelegate(seeAllRatingsListener),
        BookRatingsWidgetDelegate.bookRatingsWidgetDelegate(editRatingListener, seeAllRatingsListener),

        TopBooksWidgetHeaderDelegate.topBooksWidgetHeaderDelegate(),
        TopBooksWidgetItemDelegate.topBooksWidgetItemDelegate(browseListener, openBookListener, getBonusListener),

        BookReviewsHeaderDelegate.bookReviewsHeaderDelegate(seeAllReviewsListener),
        BookReviewDelegate.bookReviewDelegate(
            reviewReplyListener, reviewComplaintListener, profileListener, openReviewListener
        ),
        BookSelfReviewDelegate.bookSelfReviewDelegate(profileListener, openReviewListener),
        BookWriteReviewDelegate.bookWriteReviewDelegate(writeReviewListener),

        ErrorDelegate.errorDelegate(retryPreErrorListener),
        BooksProgressDelegates.bookRatingsProgressDelegate(),
        BooksProgressDelegates.bookReviewProgressDelegate(),
        EmptyBookDelegate.emptyBookDelegate(retryPreErrorListener)
        )
    )
) {

    // Hands the list to the async differ, which computes changes on a background thread using
    // DisplayableItemsDiffCallback and then dispatches them; submitting the same list instance
    // that is already shown is ignored, so pass a new list after any change.
    fun setData(data: List<DisplayableItem>) {
        items = data
    }
}
