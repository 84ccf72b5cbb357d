/*
 * Renders a bookmaker that has no bonuses as a rating card in a delegate-based list adapter. Click
 * listeners are attached once per created view holder and read the current item when tapped, while
 * the bind block runs the three helpers on every rebind. Only BookmakerModel items whose
 * hasBonuses() is false match this delegate.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.top

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemBooksRatingWithoutBonusBinding
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getColorFromCode
import com.valvorix.betting.utils.loadLogo
import com.valvorix.betting.utils.visible

object TopBooksRatingDelegates {

    fun topBooksRatingWithoutBonusDelegate(
        openBookClickListener: (book: BookmakerModel) -> Unit,
        openSiteClickListener: (book: BookmakerModel) -> Unit,
        openRatingsClickListener: (book: BookmakerModel) -> Unit,
        reviewsClickListener: (book: BookmakerModel) -> Unit,
    ): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<BookmakerModel, DisplayableItem, ItemBooksRatingWithoutBonusBinding>(
            viewBinding = { inflater, root -> ItemBooksRatingWithoutBonusBinding.inflate(inflater, root, false) },
            block = {
                binding.ltContentContainer.setOnClickListener { openBookClickListener.invoke(item) }
                binding.txtOverview.setOnClickListener { openBookClickListener.invoke(item) }
                binding.vOpenSiteBg.setOnClickListener { openSiteClickListener.invoke(item) }
                binding.vGradesClickArea.setOnClickListener { openRatingsClickListener.invoke(item) }
                binding.vReviewsClickArea.setOnClickListener {
                    // A tap on the reviews area does nothing when the count is zero, which matches
                    // bindReviews hiding the review texts in that case.
                    if (item.reviewsCount != 0)
                        reviewsClickListener.invoke(item)
                }

                val topMarginDefault = context.dip(11)
                val topMarginPartner = context.dip(8)

                bind {
                    bindLogo(binding.imgLogo, item, topMarginPartner, topMarginDefault)
                    bindReviews(item, binding.txtReviewsCount, binding.txtReviews)
                    bindColors(item, binding.ltRootContainer, binding.txtOpenSite)

                    // The partner group's visibility follows the partner flag.
                    binding.gpPartner.visible(item.partner)

                    binding.txtPosition.text = item.position.toString()
                    binding.txtRating.text = item.rating.toString()
                    binding.svRating.showStars(item.rating)
                }
            },
            on = { item, _, _ ->
                item is BookmakerModel && !item.hasBonuses()
            }
        )

    fun bindLogo(
        imgLogo: ImageView,
        book: BookmakerModel,
        topMarginPartner: Int,
        topMarginDefault: Int,
    ) {
        // The cast requires the logo to sit inside a ConstraintLayout. Start, end and bottom
        // margins are copied unchanged, so only the top margin changes: 8 dip for partners and 11
        // dip otherwise. Both branches set a value, so a recycled view never keeps the margin from
        // the previous item.
        val params = imgLogo.layoutParams as ConstraintLayout.LayoutParams
        val topMargin = if (!book.partner) topMarginDefault else topMarginPartner
        params.setMargins(
            params.marginStart,
            topMargin,
            params.marginEnd,
            params.bottomMargin
        )
        // Reassigning the params makes the view pick up the new margin.
        imgLogo.layoutParams = params

        imgLogo.loadLogo(book.logo, R.color.transparent)
    }

    fun bindColors(book: BookmakerModel, ltRootContainer: CardView, txtOpenSite: TextView) {
        val color = book.backgroundColor.getColorFromCode()
        ltRootContainer.setCardBackgroundColor(color)
        txtOpenSite.setTextColor(color)
        txtOpenSite.compoundDrawablesRelative.forEach {
            // mutate keeps the tint off other views that share the same drawable state, and null
            // slots for absent drawables are skipped. SRC_IN paints the drawable's opaque pixels
            // in the card color.
            it?.mutate()?.colorFilter = PorterDuffColorFilter(
                color,
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    fun bindReviews(book: BookmakerModel, txtReviewsCount: TextView, txtReviews: TextView) {
        val visibility = book.reviewsCount != 0

        txtReviewsCount.visible(visibility)
        txtReviews.visible(visibility)

        // Text is filled only when shown. For example, a count of 3 gives "3" and the plural form
        // for quantity 3.
        if (visibility) {
            txtReviewsCount.text = book.reviewsCount.toString()
            txtReviews.text =
                txtReviews.context.resources.getQuantityString(R.plurals.reviews, book.reviewsCount)
        }
    }
}
