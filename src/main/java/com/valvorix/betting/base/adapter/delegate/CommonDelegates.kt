/*
 * Builds AdapterDelegates4 delegates that render a list of DisplayableItem rows: a full-screen
 * connection error with retry, a load-more footer, a comment card and a vertical spacer. In each
 * delegate, the block runs once per created view holder to set listeners and holder-local state,
 * and bind runs each time that holder shows an item. The comment delegate keeps the parent-comment
 * expansion flag on the CommentModel itself, so a recycled holder restores each comment's own
 * state in bind. createParentCommentTitle supplies the styled header that the comment delegate
 * shows for replies.
 */
package com.valvorix.betting.base.adapter.delegate

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.adapter.item.LoadMoreItem
import com.valvorix.betting.databinding.ItemCommentNewDesignBinding
import com.valvorix.betting.databinding.ItemSpaceBinding
import com.valvorix.betting.databinding.LayoutConnectionErrorBinding
import com.valvorix.betting.model.CommentModel
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.ErrorItem
import com.valvorix.betting.users_rating.domain.model.item.SpaceItem
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.loadRoundedSquareLogo
import com.valvorix.betting.utils.visible

object CommonDelegates {

    fun fullScreenErrorDelegate(
        retryListener: () -> Unit
    ): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<ErrorItem, DisplayableItem, LayoutConnectionErrorBinding>(
            { inflater, root -> LayoutConnectionErrorBinding.inflate(inflater, root, false) }
        ) {
            // The retry callback takes no arguments because the error row carries no data to pass
            // back.
            binding.fabEmptyRetry.setOnClickListener { _ -> retryListener() }
        }

    /**
     * Only inflates the layout; the bind step is empty because LoadMoreItem has nothing to
     * display.
     */
    fun loadMoreDelegate(): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegate<LoadMoreItem, DisplayableItem>(R.layout.item_load_more_new_design) {}

    fun commentDelegate(
        profileClickListener: (ProfileModel) -> Unit,
        complaintClickLister: (String, Int) -> Unit,
        replyClickListener: (CommentModel) -> Unit,
        commentShowListener: (() -> Unit)?
    ): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<CommentModel, DisplayableItem, ItemCommentNewDesignBinding>(
            { inflater, root -> ItemCommentNewDesignBinding.inflate(inflater, root, false) }
        ) {
            var isCommentShowListenerInvoked = false
            // Converts 8 dp to pixels once per holder and reuses it at every bind for the avatar
            // corners.
            val imageRadius = context.dip(8).toFloat()

            binding.vProfileClickableArea.setOnClickListener { _ ->
                item.user?.let { profileClickListener(it) }
            }
            binding.btnComplain.setOnClickListener { _ ->
                complaintClickLister(item.id, absoluteAdapterPosition)
            }
            binding.btnReply.setOnClickListener { _ ->
                replyClickListener(item)
            }

            // Flips the item's flag, then flips both views from their current visibility rather
            // than from the flag. They stay in step because bind sets both from isExpanded, e.g. a
            // collapsed reply becomes expanded: flag true, body and divider shown.
            binding.txtParentCommentTitle.setOnClickListener { _ ->
                item.isExpanded = item.isExpanded.not()
                binding.txtParentComment.visibility =
                    if (binding.txtParentComment.isVisible)
                        View.GONE
                    else View.VISIBLE
                binding.vParentCommentDivider.visibility =
                    if (binding.vParentCommentDivider.isVisible)
                        View.GONE
                    else View.VISIBLE
            }

            // The show listener fires only once per view holder
            onViewAttachedToWindow {
                // The flag is holder-local, so a holder reused for another comment does not fire
                // the callback again.
                if (isCommentShowListenerInvoked.not()) {
                    commentShowListener?.invoke()
                    isCommentShowListenerInvoked = true
                }
            }

            bind {
                // The complain button is hidden on the user's own comments.
                binding.btnComplain.visible(item.selfComment.not())

                binding.expComment.text = item.text
                binding.txtName.text = item.user?.name
                binding.txtRoiValue.text =
                    getString(R.string.user_roi_with_percent_sign, item.user?.roi ?: 0)

                binding.imgAvatar.loadRoundedSquareLogo(
                            item.user?.avatar,
                            R.drawable.ic_avatar_placeholder_new_design,
                            imageRadius
                        )

                binding.txtTime.text = TimeUtils.showTimeBefore(binding.root.context.resources, item.time.toLong())

                val parentComment = item.parent
                // Without a parent, the title is hidden too, so the expand toggle cannot be
                // tapped.
                if (parentComment == null) {
                    binding.txtParentCommentTitle.visible(false)
                    binding.txtParentComment.visible(false)
                    binding.vParentCommentDivider.visible(false)
                } else {
                    // Body and divider follow the stored flag, so a recycled holder shows this
                    // item's state and not the previous one's.
                    binding.vParentCommentDivider.visible(item.isExpanded)
                    binding.txtParentComment.visible(item.isExpanded)
                    binding.txtParentComment.text = parentComment.text
                    binding.txtParentCommentTitle.visible(true)
                    binding.txtParentCommentTitle.text =
                        createParentCommentTitle(parentComment, binding.txtParentCommentTitle.context)
                }
            }
        }

    fun spaceDelegate(): AdapterDelegate<List<DisplayableItem>> =
        adapterDelegateViewBinding<SpaceItem, DisplayableItem, ItemSpaceBinding>(
            { inflater, root -> ItemSpaceBinding.inflate(inflater, root, false) }
        ) {
            bind {
                // Only the top padding changes: item.height is converted from dp to pixels, and
                // the other three sides are kept.
                binding.flSpace.setPadding(
                    binding.flSpace.paddingLeft,
                    binding.flSpace.dip(item.height),
                    binding.flSpace.paddingRight,
                    binding.flSpace.paddingBottom
                )
            }
        }

    /**
     * Concatenates the title text, the linking text and the parent author's name, and colors only
     * the linking text. With a title of length 5 and linking text of length 3, the color covers
     * indices 5 to 8. A parent without a user adds an empty name.
     */
    fun createParentCommentTitle(
        parentComment: CommentModel,
        context: Context
    ): SpannableStringBuilder {
        val profileName = parentComment.user?.name ?: ""
        val toComment = context.getString(R.string.to_comment)
        val parentCommentTitle = context.getString(R.string.parent_comment_title)
        val title = SpannableStringBuilder(parentCommentTitle)
        title.append(toComment)
        title.append(profileName)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span uncolored.
        title.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.clInfoMain)),
            parentCommentTitle.length,
            parentCommentTitle.length + toComment.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return title
    }
}
