/*
 * Builds a list adapter delegate that renders book reviews written by other users, inflating
 * ItemBookReviewBinding and forwarding taps to callbacks supplied by the caller. Click listeners
 * are attached once per view holder and read item when tapped, so they act on whichever review is
 * bound at that moment. The bind block then fills the author section, stars, time and review text.
 * A review without a user blanks the author section, so a recycled row never shows another
 * review's author.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.book

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemBookReviewBinding
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.rb.domain.model.BookReviewModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.loadCircleLogo
import com.valvorix.betting.utils.replaceCommaToDot
import com.valvorix.betting.utils.visible

object BookReviewDelegate {

    /**
     * The two profile callbacks fire only when the review has a user; the reply, complaint and
     * open callbacks always receive the bound review.
     */
    fun bookReviewDelegate(
        reviewReplyListener: (BookReviewModel) -> Unit,
        reviewComplaintListener: (BookReviewModel) -> Unit,
        profileClickListener: (ProfileModel) -> Unit,
        openReviewClickListener: (BookReviewModel) -> Unit,
    ): AdapterDelegate<List<DisplayableItem>> = adapterDelegateViewBinding<BookReviewModel, DisplayableItem, ItemBookReviewBinding>(
        viewBinding = { inflater, root ->
            ItemBookReviewBinding.inflate(inflater, root, false)
        },
        // Only reviews written by other users are handled here
        on = { item, _, _ ->
            item is BookReviewModel && !item.selfReview
        }
    ) {
        // These listeners are set outside bind, so they are registered once per holder rather than
        // on every rebind.
        binding.imgAvatar.setOnClickListener {
            item.user?.let { profileClickListener(it) }
        }
        binding.txtName.setOnClickListener {
            item.user?.let { profileClickListener(it) }
        }
        binding.txtComplaint.setOnClickListener {
            reviewComplaintListener.invoke(item)
        }
        binding.txtReply.setOnClickListener {
            reviewReplyListener.invoke(item)
        }
        binding.ltContainer.setOnClickListener {
            openReviewClickListener.invoke(item)
        }
        bind {
            with(binding) {
                item.user?.let {
                    imgAvatar.loadCircleLogo(it.avatar, R.drawable.ic_placeholder_player)
                    txtName.text = it.name
                    txtWinRate.text =
                        context.getString(R.string.win_rate_with_value, it.winRate).replaceCommaToDot()
                    txtRoi.text =
                        context.getString(R.string.roi_with_value, it.roi).replaceCommaToDot()
                    // isNullOrEmpty treats a null list and an empty list alike, so either one
                    // hides vBetResults and vDivider2, and setItems is called only with a
                    // non-empty list.
                    val hasBets = it.betsStateList.isNullOrEmpty().not()
                    vBetResults.visible(hasBets)
                    vDivider2.visible(hasBets)
                    if (hasBets) vBetResults.setItems(it.betsStateList)
                } ?: run {
                    imgAvatar.setImageResource(R.drawable.ic_placeholder_player)
                    txtName.text = ""
                    txtWinRate.text = ""
                    txtRoi.text = ""
                    vBetResults.visible(false)
                    vDivider2.visible(false)
                }
                // The same score drives both the star view and the numeric rating text.
                svStarsScore.showStars(item.score)
                txtTime.text = TimeUtils.showTimeForecast(context.resources, item.time)
                txtReviewRating.text = item.score.toString()
                txtReview.text = item.reviewContent
            }
        }
    }
}
