/*
 * Renders one comment row of a book review list through the AdapterDelegates view-binding DSL.
 * Click listeners are attached once per created holder and read `item` at tap time, so they act on
 * whatever comment was last bound. The bind block fills the author's stats, the time, the text and
 * an optional quoted parent. When there is no user or no parent, the related views are reset,
 * because recycled holders keep values from earlier rows.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.review

import android.view.View
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.base.adapter.delegate.CommonDelegates
import com.valvorix.betting.databinding.ItemBookReviewCommentBinding
import com.valvorix.betting.model.CommentModel
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.loadCircleLogo
import com.valvorix.betting.utils.replaceCommaToDot
import com.valvorix.betting.utils.visible

object BookReviewCommentsDelegate {

    /**
     * Reply and complaint callbacks receive the whole comment. The profile callback receives only
     * its user and is skipped when the user is null.
     */
    fun bookCommentDelegate(
        commentReplyListener: (CommentModel) -> Unit,
        commentComplaintListener: (CommentModel) -> Unit,
        profileClickListener: (ProfileModel) -> Unit,
    ): AdapterDelegate<List<DisplayableItem>> = adapterDelegateViewBinding<CommentModel, DisplayableItem, ItemBookReviewCommentBinding>(
        { layoutInflater, root -> ItemBookReviewCommentBinding.inflate(layoutInflater, root, false) },
    ) {

        binding.imgAvatar.setOnClickListener {
            item.user?.let { profile -> profileClickListener(profile) }
        }

        binding.txtName.setOnClickListener {
            item.user?.let { profile -> profileClickListener(profile) }
        }

        binding.txtComplaint.setOnClickListener {
            commentComplaintListener(item)
        }

        binding.txtReply.setOnClickListener {
            commentReplyListener(item)
        }

        bind {
            // The complaint action is hidden when selfComment is true.
            binding.txtComplaint.visible(!item.selfComment)
            item.user?.let { profile ->
                with(binding) {
                    imgAvatar.loadCircleLogo(
                        profile.avatar,
                        R.drawable.ic_placeholder_player,
                    )
                    txtName.text = profile.name
                    txtWinRate.text =
                        context.getString(R.string.win_rate_with_value, profile.winRate)
                            .replaceCommaToDot()
                    txtRoi.text = context.getString(R.string.roi_with_value, profile.roi)
                        .replaceCommaToDot()

                    // The bet results strip and its divider appear only for a non-null, non-empty
                    // list, and setItems is skipped otherwise.
                    val showByets = !profile.betsStateList.isNullOrEmpty()
                    vBetResults.visible(showByets)
                    vDivider2.visible(showByets)
                    if (showByets) vBetResults.setItems(profile.betsStateList)
                }
            } ?: with(binding) {
                // Every field the user branch sets is cleared here, so a recycled holder never
                // shows a previous author.
                imgAvatar.setImageResource(R.drawable.ic_placeholder_player)
                txtName.text = null
                txtWinRate.text = null
                txtRoi.text = null
                vBetResults.visible(false)
                vDivider2.visible(false)
            }

            // The stored time is widened to Long before TimeUtils formats it with the view's
            // resources.
            binding.txtTime.text = TimeUtils.showTimeForecast(context.resources, item.time.toLong())
            binding.txtComment.text = item.text

            item.parent?.let { comment ->
                binding.txtParentCommentTitle.visible(true)
                // The parent body follows the item's isExpanded flag, so expansion survives
                // rebinding and scrolling.
                binding.txtParentComment.visible(item.isExpanded)
                binding.txtParentComment.text = comment.text
                binding.txtParentCommentTitle.text = CommonDelegates.createParentCommentTitle(comment, context)
                // Tapping the title toggles the quoted parent comment
                binding.txtParentCommentTitle.setOnClickListener {
                    // The listener is set again on each bind, so it captures the current item
                    // rather than a recycled one.
                    item.isExpanded = !item.isExpanded
                    // This flips the view's current state instead of reading the flag. The two
                    // stay equal because bind set them equal.
                    binding.txtParentComment.visibility =
                        if (binding.txtParentComment.isVisible) View.GONE else View.VISIBLE
                }
            } ?: kotlin.run {
                binding.txtParentCommentTitle.visible(false)
                binding.txtParentComment.visible(false)
            }
        }
    }
}
