/*
 * Builds two list adapter delegates that show the user's own book rating in a list of
 * DisplayableItem. Both inflate the same view binding and accept only BookRatingModel items whose
 * type is SELF_RATING. Each wires the edit icon and the score text to an edit callback once per
 * created view holder. On every bind, each passes the item's score to
 * CommonBookRatingDelegate.bindScore. The widget variant also makes the whole container open all
 * ratings.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.rating

import android.widget.ImageView
import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.databinding.ItemSelfBookRatingBinding
import com.valvorix.betting.rb.domain.model.BookRatingModel
import com.valvorix.betting.rb.domain.model.enum_.BookRatingType
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

object SelfBookRatingDelegate {
    fun bookSelfRatingDelegate(
        editSelfRatingListener: () -> Unit
    ): AdapterDelegate<List<DisplayableItem>> {
        // The type check lets this delegate claim only self ratings, so other BookRatingModel
        // types are left for other delegates.
        return adapterDelegateViewBinding<BookRatingModel, DisplayableItem, ItemSelfBookRatingBinding>(
            { layoutInflater, root ->
                ItemSelfBookRatingBinding.inflate(
                    layoutInflater,
                    root,
                    false
                )
            },
            { item, _, _ ->
                item is BookRatingModel && item.bookRatingType == BookRatingType.SELF_RATING
            }
        ) {
            // Listeners are set here, outside bind, because they don't depend on the item and need
            // setting only once per view holder.
            setDefaultListener(
                binding.imgEdit,
                binding.txtRatingScore,
                editSelfRatingListener
            )

            bind {
                // Text and star rendering of the score is delegated so both variants show it the
                // same way.
                CommonBookRatingDelegate.bindScore(
                    score = item.score,
                    txtRatingScore = binding.txtRatingScore,
                    svStarsScore = binding.svStarsScore
                )
            }
        }
    }

    fun bookWidgetSelfRatingDelegate(
        editSelfRatingListener: () -> Unit,
        seeAllRatingsListener: () -> Unit
    ): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<BookRatingModel, DisplayableItem, ItemSelfBookRatingBinding>(
            { layoutInflater, root ->
                ItemSelfBookRatingBinding.inflate(
                    layoutInflater,
                    root,
                    false
                )
            },
            { item, _, _ ->
                item is BookRatingModel && item.bookRatingType == BookRatingType.SELF_RATING
            }
        ) {
            // Taps on the edit icon or score text hit their own listeners, so this container
            // listener fires only for taps elsewhere in the row.
            binding.ltContainer.setOnClickListener { seeAllRatingsListener.invoke() }
            setDefaultListener(
                binding.imgEdit,
                binding.txtRatingScore,
                editSelfRatingListener
            )

            bind {
                CommonBookRatingDelegate.bindScore(
                    score = item.score,
                    txtRatingScore = binding.txtRatingScore,
                    svStarsScore = binding.svStarsScore
                )
            }
        }
    }

    /**
     * Both views call the same callback, so tapping the score acts like tapping the edit icon.
     */
    private fun setDefaultListener(
        imgEdit: ImageView,
        txtRate: TextView,
        listener: () -> Unit
    ) {
        imgEdit.setOnClickListener { listener.invoke() }
        txtRate.setOnClickListener { listener.invoke() }
    }
}
