/*
 * Builds two adapter delegates that render a BookReviewModel into the same review row layout. Each
 * delegate inflates ItemBookReviewBinding, attaches click handlers once when the view holder is
 * created, and fills the views on every bind through the shared private bindData extension. The
 * full delegate forwards taps on the avatar, name, complaint, reply and row container to the
 * caller's lambdas. The single-review variant handles only profile taps and hides the complaint
 * and reply actions.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.review

import android.view.LayoutInflater
import android.view.ViewGroup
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

    fun bookReviewDelegate(
        reviewClickListener: (BookReviewModel) -> Unit,
        reviewReplyListener: (BookReviewModel) -> Unit,
        reviewComplaintListener: (BookReviewModel) -> Unit,
        profileClickListener: (ProfileModel) -> Unit
    ) =
        adapterDelegateViewBinding<BookReviewModel, DisplayableItem, ItemBookReviewBinding>(
            viewBinding = { layoutInflater: LayoutInflater, parent: ViewGroup ->
                ItemBookReviewBinding.inflate(layoutInflater, parent, false)
            },
            // Only reviews that are not the user's own
            on = { item, _, _ -> item is BookReviewModel && !item.selfReview }
        ) {

            // Listeners are set once per holder but read item when tapped, so they act on
            // whichever review is currently bound; with a null user the tap does nothing.
            binding.imgAvatar.setOnClickListener {
                item.user?.let(profileClickListener)
            }

            binding.txtName.setOnClickListener {
                item.user?.let(profileClickListener)
            }

            binding.txtComplaint.setOnClickListener {
                reviewComplaintListener(item)
            }

            binding.txtReply.setOnClickListener {
                reviewReplyListener(item)
            }

            binding.ltContainer.setOnClickListener {
                reviewClickListener(item)
            }

            // Runs on every bind and rebind, unlike the listener setup above, so everything that
            // depends on the item must be set here.
            bind {
                binding.bindData(item)
            }
        }

    /**
     * Accepts the same items as bookReviewDelegate, so callers pick one of the two for an adapter.
     */
    fun bookSingleReviewDelegate(
        profileClickListener: (ProfileModel) -> Unit
    ) =
        adapterDelegateViewBinding<BookReviewModel, DisplayableItem, ItemBookReviewBinding>(
            viewBinding = { layoutInflater: LayoutInflater, parent: ViewGroup ->
                ItemBookReviewBinding.inflate(layoutInflater, parent, false)
            },
            // Only reviews that are not the user's own
            on = { item, _, _ -> item is BookReviewModel && !item.selfReview }
        ) {

            binding.imgAvatar.setOnClickListener {
                item.user?.let(profileClickListener)
            }

            binding.txtName.setOnClickListener {
                item.user?.let(profileClickListener)
            }

            // Hidden once at holder creation; bindData never touches these views, so they stay
            // hidden when the row is recycled.
            binding.txtComplaint.visible(false)

            binding.txtReply.visible(false)

            bind {
                binding.bindData(item)
            }
        }

    private fun ItemBookReviewBinding.bindData(model: BookReviewModel) {
        // With a null user the author views are cleared, so a recycled row does not keep the
        // previous author's avatar, name and stats.
        model.user?.let { user ->
            imgAvatar.loadCircleLogo(user.avatar, R.drawable.ic_placeholder_player)
            txtName.text = user.name
            // Both stats go through string resources with a placeholder, and the formatted text is
            // then passed through replaceCommaToDot.
            txtWinRate.text =
                txtWinRate.context.getString(
                    R.string.win_rate_with_value,
                    user.winRate
                ).replaceCommaToDot()
            txtRoi.text = txtRoi.context.getString(
                R.string.roi_with_value,
                user.roi
            ).replaceCommaToDot()
            // A null list and an empty list both count as no bets; the results strip and its
            // divider are shown or hidden together.
            val hasBets = user.betsStateList.isNullOrEmpty().not()
            vBetResults.visible(hasBets)
            vDivider2.visible(hasBets)
            if (hasBets) {
                vBetResults.setItems(user.betsStateList)
            }
        } ?: run {
            imgAvatar.setImageResource(R.drawable.ic_placeholder_player)
            txtName.text = ""
            txtWinRate.text = ""
            txtRoi.text = ""
            vBetResults.visible(false)
            vDivider2.visible(false)
        }
        // These lines run whether or not a user is present, so the stars, time, rating number and
        // text are refreshed on every bind; the stars and the number come from the same score.
        svStarsScore.showStars(model.score)
        txtTime.text = TimeUtils.showTimeForecast(txtTime.resources, model.time)
        txtReviewRating.text = model.score.toString()
        txtReview.text = model.reviewContent
    }
}
