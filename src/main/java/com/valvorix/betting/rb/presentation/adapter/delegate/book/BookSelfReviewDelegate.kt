/*
 * Builds an adapter delegate that renders the current user's own book review. It claims only
 * `BookReviewModel` items whose `selfReview` is true. Click listeners are attached once per view
 * holder, and `bind` refills the views for each item. Avatar and name clicks pass the review's
 * user to the profile callback, and a container click passes the whole review.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.book

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemBookSelfReviewBinding
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.rb.domain.model.BookReviewModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.loadCircleLogo
import com.valvorix.betting.utils.replaceCommaToDot
import com.valvorix.betting.utils.visible
import com.valvorix.betting.utils.TimeUtils

object BookSelfReviewDelegate {
    fun bookSelfReviewDelegate(
        openSelfProfileListener: (ProfileModel) -> Unit,
        openReviewClickListener: (BookReviewModel) -> Unit
    ): AdapterDelegate<List<DisplayableItem>> {
        // Type arguments are the item type this delegate handles, the adapter's list element type
        // and the view binding.
        return adapterDelegateViewBinding<BookReviewModel, DisplayableItem, ItemBookSelfReviewBinding>(
            { inflater, root ->
                ItemBookSelfReviewBinding.inflate(inflater, root, false)
            },
            { item, _, _ ->
                item is BookReviewModel && item.selfReview
            }
        ) {
            // These listeners read `item` when clicked, so they act on whichever review is bound
            // at that moment.
            binding.imgAvatar.setOnClickListener {
                // A review without a user makes this click do nothing.
                item.user?.let { profile -> openSelfProfileListener.invoke(profile) }
            }
            binding.txtName.setOnClickListener {
                item.user?.let { profile -> openSelfProfileListener.invoke(profile) }
            }
            binding.ltContainer.setOnClickListener { openReviewClickListener.invoke(item) }
            bind {
                item.user?.let {
                    binding.imgAvatar.loadCircleLogo(it.avatar, R.drawable.ic_placeholder_player)
                    binding.txtName.text = it.name
                    binding.txtWinRate.text = context.getString(R.string.win_rate_with_value, it.winRate).replaceCommaToDot()
                    binding.txtRoi.text = context.getString(R.string.roi_with_value, it.roi).replaceCommaToDot()
                    // `hasBets` is false for a null or empty list. In that case both the results
                    // view and its divider are hidden, and `setItems` is skipped.
                    val hasBets = !it.betsStateList.isNullOrEmpty()
                    binding.vBetResults.visible(hasBets)
                    binding.vDivider2.visible(hasBets)
                    if (hasBets) binding.vBetResults.setItems(it.betsStateList)
                }
                binding.txtTime.text = TimeUtils.showTimeForecast(context.resources, item.time)
                binding.txtReview.text = item.reviewContent
                binding.svStarsRating.showStars(item.score)
                // The same score drives the star widget and its plain numeric label.
                binding.txtReviewRating.text = "${item.score}"
            }
        }
    }
}
