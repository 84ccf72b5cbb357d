/*
 * Builds an adapter delegate that renders a book review written by the current user in a list of
 * DisplayableItem. The match lambda accepts only BookReviewModel items whose selfReview flag is
 * true, so other review rows fall to other delegates. Click listeners are set once, when the view
 * holder is created, while bind refills the avatar, texts and bet results each time the row gets
 * an item.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.review

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemBookSelfReviewBinding
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.rb.domain.model.BookReviewModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.loadCircleLogo
import com.valvorix.betting.utils.replaceCommaToDot
import com.valvorix.betting.utils.visible

object BookSelfReviewDelegate {

    fun bookSelfReviewDelegate(
        openSelfProfileListener: (ProfileModel) -> Unit
    ): AdapterDelegate<List<DisplayableItem>> = adapterDelegateViewBinding<BookReviewModel, DisplayableItem, ItemBookSelfReviewBinding>(
        { layoutInflater, root -> ItemBookSelfReviewBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is BookReviewModel && item.selfReview },
    ) {

        // The listener reads item when the tap happens, so it acts on whichever review is bound at
        // that moment; with a null user the tap does nothing.
        binding.imgAvatar.setOnClickListener {
            item.user?.let(openSelfProfileListener)
        }

        binding.txtName.setOnClickListener {
            item.user?.let(openSelfProfileListener)
        }



        bind {
            binding.apply {
                // The avatar, name, rates and bet results are only written when the review carries
                // a user.
                item.user?.let { user ->
                    imgAvatar.loadCircleLogo(user.avatar, R.drawable.ic_placeholder_player)
                    txtName.text = user.name
                    // The formatted text has any comma turned into a dot, so a locale that writes
                    // 0,5 still shows 0.5.
                    txtWinRate.text = context.getString(R.string.win_rate_with_value, user.winRate).replaceCommaToDot()
                    txtRoi.text = context.getString(R.string.roi_with_value, user.roi).replaceCommaToDot()

                    // A null list and an empty list both hide the results strip and its divider,
                    // and setItems runs only when there are entries.
                    val visibleBetState = !user.betsStateList.isNullOrEmpty()
                    vBetResults.visible(visibleBetState)
                    vDivider2.visible(visibleBetState)
                    if (visibleBetState) {
                        vBetResults.setItems(user.betsStateList)
                    }
                }
                txtTime.text = TimeUtils.showTimeForecast(context.resources, item.time)
                txtReview.text = item.reviewContent
                // The same score feeds both the star widget and the numeric label.
                svStarsRating.showStars(item.score)
                txtReviewRating.text = item.score.toString()
            }
        }
    }
}
