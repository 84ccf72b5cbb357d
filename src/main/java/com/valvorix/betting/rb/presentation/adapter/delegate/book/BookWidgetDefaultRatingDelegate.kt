/*
 * Builds a list adapter delegate that renders BookRatingModel items of type DEFAULT_RATING or
 * USERS_RATING as a score with stars and a name label. The click listener and the localized
 * users-rating string are set up once per view holder in the block, while bind runs again for each
 * item shown.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.book

import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemWidgetDefaultBookRatingBinding
import com.valvorix.betting.rb.domain.model.BookRatingModel
import com.valvorix.betting.rb.domain.model.enum_.BookRatingType
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.presentation.view.StarsView

object BookWidgetDefaultRatingDelegate {

    fun bookDefaultRatingDelegate(seeAllRatingsListener: () -> Unit): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<BookRatingModel, DisplayableItem, ItemWidgetDefaultBookRatingBinding>(
            viewBinding = { inflater, root -> ItemWidgetDefaultBookRatingBinding.inflate(inflater, root, false) },
            on = { item, _, _ -> isCurrentItem(item) },
            block = {
                binding.ltContainer.setOnClickListener {
                    // Taps anywhere on the container, not on a single button, fire the
                    // see-all-ratings callback.
                    seeAllRatingsListener()
                }
                val userRatingName = getString(R.string.users_rating)
                bind {
                    bindScore(item.score, binding.txtRatingScore, binding.svStarsScore)
                    bindName(item, userRatingName, binding.txtRatingName)
                }
            }
        )

    fun bindScore(score: Double, txtRatingScore: TextView, svStarsScore: StarsView) {
        // The score is shown unformatted, so 4.5 reads "4.5" and 4.0 reads "4.0".
        txtRatingScore.text = score.toString()
        svStarsScore.showStars(score)
    }

    /**
     * A USERS_RATING item shows the localized label instead of its own name, and every other type
     * shows model.name as given.
     */
    fun bindName(model: BookRatingModel, userRatingName: String, txtRatingName: TextView) {
        txtRatingName.text =
            if (model.bookRatingType != BookRatingType.USERS_RATING) model.name else userRatingName
    }

    /**
     * Any other BookRatingModel type, or any non-rating item, is not claimed by this delegate.
     */
    private fun isCurrentItem(item: DisplayableItem): Boolean = (item is BookRatingModel &&
            (item.bookRatingType == BookRatingType.DEFAULT_RATING || item.bookRatingType == BookRatingType.USERS_RATING)
            )
}
