/*
 * Drives the ratings list: items passed to setData go to AsyncListDiffer, which diffs them against
 * the shown list with DisplayableItemsDiffCallback in the background and then posts the updates.
 * Each row's view type comes from the delegate manager built in createManager, with a fallback for
 * rows no delegate claims. The constructor's click and ad callbacks go straight to the delegates
 * that need them. getPositionByRank lets callers find a user's row by rank in the current items.
 */
package com.valvorix.betting.users_rating.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.kinds_of_sports.presentation.adapter.delegates.NewSportsBetsDisclaimerDelegate
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.users_rating.domain.model.UserRatingModel
import com.valvorix.betting.users_rating.presentation.adapter.delegate.RatingAdDelegate
import com.valvorix.betting.users_rating.presentation.adapter.delegate.RatingDelegate
import com.valvorix.betting.users_rating.presentation.adapter.delegate.RatingHeaderDelegate
import com.valvorix.betting.users_rating.presentation.adapter.delegate.RatingMoneyPaidDelegate
import com.valvorix.betting.users_rating.presentation.adapter.delegate.RatingProgressDelegate
import com.valvorix.betting.users_rating.presentation.adapter.delegate.RatingSpaceDelegate
import com.valvorix.betting.users_rating.presentation.adapter.delegate.RatingTopDelegate
import com.valvorix.betting.users_rating.presentation.adapter.delegate.RatingUserDelegate
import com.valvorix.betting.users_rating.presentation.adapter.delegate.RatingsDelegates
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

class RatingAdapter(
    onAdReadyListener: (AdsModel) -> Unit,
    onAdClickListener: (AdsModel) -> Unit,
    openProfileClickListener: (ProfileModel) -> Unit,
    moneyPaidCardClickListener: () -> Unit = {},
    addToFavoritesClickListener: (UserRatingModel) -> Unit
) : AsyncListDifferDelegationAdapter<DisplayableItem>(
    DisplayableItemsDiffCallback(),
    createManager(
        onAdReadyListener,
        onAdClickListener,
        openProfileClickListener,
        moneyPaidCardClickListener,
        addToFavoritesClickListener
    )
) {

    var userModel: UserRatingModel? = null

    fun setData(list: List<DisplayableItem>) {
        setItems(list)
    }

    // Returns the index of the first UserRatingModel whose rank matches. A null rank gives -1, and
    // a rank not in the list gives itemCount + 1, past the end. Example: with 20 items and rank 7
    // at index 4, rank 7 gives 4 and an absent rank 99 gives 21.
    fun getPositionByRank(rank: Int?): Int {
        return rank?.let {
            items.indexOfFirst { it is UserRatingModel && it.rank == rank }.takeIf { it != -1 }
                ?: itemCount + 1
        } ?: -1
    }

    companion object {
        /**
         * Sits in the companion because it is called in the supertype constructor arguments,
         * before any instance member can be used.
         */
        private fun createManager(
            onAdReadyListener: (AdsModel) -> Unit,
            onAdClickListener: (AdsModel) -> Unit,
            openProfileClickListener: (ProfileModel) -> Unit,
            moneyPaidCardClickListener: () -> Unit,
            addToFavoritesClickListener: (UserRatingModel) -> Unit
        ): AdapterDelegatesManager<List<DisplayableItem>> =
            AdapterDelegatesManager(
                RatingHeaderDelegate(),
                RatingAdDelegate(onAdReadyListener, onAdClickListener),
                RatingDelegate(openProfileClickListener, addToFavoritesClickListener),
                RatingTopDelegate(openProfileClickListener, addToFavoritesClickListener),
                RatingUserDelegate(openProfileClickListener, addToFavoritesClickListener),
                RatingSpaceDelegate(),
                RatingProgressDelegate(),
                RatingMoneyPaidDelegate(moneyPaidCardClickListener),
                RatingsDelegates.emptyRatingsDelegate(),
                NewSportsBetsDisclaimerDelegate.newSportsBetsDisclaimerDelegate(0)
            ).apply {
                // Rows that no listed delegate accepts go to FallbackDelegate instead of failing
                // the view-type lookup.
                setFallbackDelegate(FallbackDelegate())
            }
    }
}
