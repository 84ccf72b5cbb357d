/*
 * Builds two list adapter delegates for a book's common rating row, plus the score binding they
 * share. Both delegates accept only BookRatingModel items of COMMON_RATING type and inflate the
 * same layout. The widget variant also makes the whole row clickable. On each bind, bindScore
 * picks a colour pair from the score's range, then updates the score text and the stars.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.rating

import android.graphics.PorterDuff
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemBookCommonRatingBinding
import com.valvorix.betting.rb.domain.model.BookRatingModel
import com.valvorix.betting.rb.domain.model.enum_.BookRatingType
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.presentation.view.StarsView
import com.valvorix.betting.utils.textColorResource

object CommonBookRatingDelegate {

    fun bookCommonRatingDelegate(): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<BookRatingModel, DisplayableItem, ItemBookCommonRatingBinding>(
            { inflater, root ->
                ItemBookCommonRatingBinding.inflate(inflater, root, false)
            },
            on = { item, _, _ ->
                item is BookRatingModel && item.bookRatingType == BookRatingType.COMMON_RATING
            }
        ) {
            bind {
                // Runs on every bind, so a recycled row is always recoloured for its current
                // item's score.
                bindScore(item.score, binding.txtRatingScore, binding.svStarsScore)
            }
        }

    fun bookWidgetCommonRatingDelegate(seeAllRatingsListener: () -> Unit): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<BookRatingModel, DisplayableItem, ItemBookCommonRatingBinding>(
            { inflater, root ->
                ItemBookCommonRatingBinding.inflate(inflater, root, false)
            },
            on = { item, _, _ ->
                item is BookRatingModel && item.bookRatingType == BookRatingType.COMMON_RATING
            }
        ) {
            // Set once when the view holder is created rather than in bind, so recycling does not
            // re-register the listener.
            binding.clRoot.setOnClickListener { seeAllRatingsListener() }
            bind {
                bindScore(item.score, binding.txtRatingScore, binding.svStarsScore)
            }
        }

    fun bindScore(score: Double, txtRatingScore: TextView, svStarsScore: StarsView) {
        val scoreBackgroundColor: Int
        val scoreBackgroundTintColor: Int
        // The first matching range wins. For example, 3.5 gets the average colours and 4.2 gets
        // the high ones. The else branch takes every score outside both inclusive ranges.
        when {
            score.isLowScore() -> {
                scoreBackgroundColor = R.color.colorBookRatingLow
                scoreBackgroundTintColor = R.color.colorBookRatingLowTint
            }
            score.isAverageScore() -> {
                scoreBackgroundColor = R.color.colorBookRatingAverage
                scoreBackgroundTintColor = R.color.colorBookRatingAverageTint
            }
            else -> {
                scoreBackgroundColor = R.color.colorBookRatingHigh
                scoreBackgroundTintColor = R.color.colorBookRatingHighTint
            }
        }
        with(txtRatingScore) {
            // Double.toString keeps one decimal for whole numbers, so 4.0 shows as "4.0".
            text = score.toString()
            textColorResource(scoreBackgroundColor)
            backgroundTintList = ContextCompat.getColorStateList(context, scoreBackgroundTintColor)
            // SRC_IN fills the background's shape with the tint colour and keeps the shape's
            // alpha.
            backgroundTintMode = PorterDuff.Mode.SRC_IN
        }
        svStarsScore.showStars(score)
    }

    /**
     * Both bounds are inclusive.
     */
    private fun Double.isLowScore() = 0.0 <= this && this <= 1.9

    private fun Double.isAverageScore() = 2.0 <= this && this <= 3.9
}
