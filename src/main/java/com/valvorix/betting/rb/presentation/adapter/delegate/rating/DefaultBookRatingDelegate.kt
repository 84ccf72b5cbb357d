/*
 * Renders the default row for book ratings whose type is DEFAULT_RATING or USERS_RATING. The
 * isCurrentItem predicate picks which items this delegate claims. Layout and label are set up once
 * per view holder, and each bind then fills the score and name views through
 * BookWidgetDefaultRatingDelegate.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.rating

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemBookDefaultRatingBinding
import com.valvorix.betting.rb.domain.model.BookRatingModel
import com.valvorix.betting.rb.domain.model.enum_.BookRatingType
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.presentation.adapter.delegate.book.BookWidgetDefaultRatingDelegate

object DefaultBookRatingDelegate {

    /**
     * The `on` predicate replaces plain type matching, so other BookRatingModel types go to other
     * delegates.
     */
    fun bookDefaultRatingDelegate(): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<BookRatingModel, DisplayableItem, ItemBookDefaultRatingBinding>(
            viewBinding = { layoutInflater, parent -> ItemBookDefaultRatingBinding.inflate(layoutInflater, parent, false) },
            on = { item, _, _ ->
                isCurrentItem(item)
            },
            block = {
                val usersRating = getString(R.string.users_rating)
                bind {
                    with(binding) {
                        // The bound item is smart-cast to BookRatingModel, so score and binding
                        // views pass straight through.
                        BookWidgetDefaultRatingDelegate.bindScore(item.score, txtRatingScore, svStarsScore)
                        // usersRating was resolved outside bind, so each rebind reuses the same
                        // string.
                        BookWidgetDefaultRatingDelegate.bindName(item, usersRating, txtRatingName)
                    }
                }
            }
        )

    /**
     * The `is` check comes first so the smart cast makes bookRatingType readable; any
     * non-BookRatingModel item returns false.
     */
    private fun isCurrentItem(item: DisplayableItem): Boolean =
        (item is BookRatingModel)
                && (item.bookRatingType == BookRatingType.DEFAULT_RATING
                || item.bookRatingType == BookRatingType.USERS_RATING)
}
