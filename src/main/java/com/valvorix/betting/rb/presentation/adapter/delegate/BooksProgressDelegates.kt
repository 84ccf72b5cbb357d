/*
 * Builds list-adapter delegates that each pair a type check on a DisplayableItem with a fixed
 * layout. An adapter registers these delegates, and for each list entry the matching one inflates
 * its layout through the same inflater lambda. The trailing blocks are empty, so no item data is
 * bound to the inflated views.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.rb.domain.model.item.BookBonusesProgressItem
import com.valvorix.betting.rb.domain.model.item.BookRatingProgressItem
import com.valvorix.betting.rb.domain.model.item.BookReviewProgressItem
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

object BooksProgressDelegates {
    /**
     * The on check gets the item, the whole list and the position, but only the item's runtime
     * type decides the match.
     */
    fun bookReviewProgressDelegate(): AdapterDelegate<List<DisplayableItem>> = adapterDelegate<BookReviewProgressItem, DisplayableItem>(
        R.layout.item_book_review_progress,
        on = { item, _, _ -> item is BookReviewProgressItem },
        layoutInflater = { parent, layoutId ->
            LayoutInflater
                .from(parent.context)
                .inflate(layoutId, parent, false)
        }
    ) {}

    fun bookRatingsProgressDelegate(): AdapterDelegate<List<DisplayableItem>> = adapterDelegate<BookRatingProgressItem, DisplayableItem>(
        R.layout.item_book_ratings_progress,
        on = { item, _, _ -> item is BookRatingProgressItem },
        layoutInflater = { parent, layoutId ->
            LayoutInflater
                .from(parent.context)
                .inflate(layoutId, parent, false)
        }
    ) {}

    fun bonusesProgressDelegate(): AdapterDelegate<List<DisplayableItem>> = adapterDelegate<BookBonusesProgressItem, DisplayableItem>(
        R.layout.item_book_bonuses_progress,
        on = { item, _, _ -> item is BookBonusesProgressItem },
        layoutInflater = { parent, layoutId ->
            LayoutInflater
                .from(parent.context)
                .inflate(layoutId, parent, false)
        }
    ) {}

    /**
     * Matches the same BookRatingProgressItem type as bookRatingsProgressDelegate but inflates a
     * different layout, so an adapter that registers both shows whichever one its delegate manager
     * checks first.
     */
    fun booksRatingsProgressDelegate(): AdapterDelegate<List<DisplayableItem>> = adapterDelegate<BookRatingProgressItem, DisplayableItem>(
        R.layout.item_books_ratings_progress,
        on = { item, _, _ -> item is BookRatingProgressItem },
        layoutInflater = { parent, layoutId ->
            LayoutInflater
                .from(parent.context)
                .inflate(layoutId, parent, false)
        }
    ) {}
}
