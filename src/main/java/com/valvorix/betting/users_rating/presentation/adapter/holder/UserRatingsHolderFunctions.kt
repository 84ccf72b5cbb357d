/*
 * Stateless helpers that fill a user-rating row from a UserRatingModel: text stats and avatar, a
 * form strip of bet states, and the favorites icon. Callers pass in the views and precomputed
 * pixel widths, so the same code can serve any row layout that has these views.
 */
package com.valvorix.betting.users_rating.presentation.adapter.holder

import android.widget.ImageView
import android.widget.TextView

import com.valvorix.betting.R
import com.valvorix.betting.ui.FormView
import com.valvorix.betting.users_rating.domain.model.UserRatingModel
import com.valvorix.betting.utils.formatTwoDigitsAfterSeparator
import com.valvorix.betting.utils.loadCircleLogo

object UserRatingsHolderFunctions {

    fun bindInfo(
        txtPlace: TextView,
        ivAvatar: ImageView,
        txtName: TextView,
        txtBetsCount: TextView,
        txtWinRate: TextView,
        txtRoi: TextView,
        model: UserRatingModel,
        txtPlaceValue: String
    ) {
        txtPlace.text = txtPlaceValue
        ivAvatar.loadCircleLogo(model.user.avatar, R.drawable.ic_placeholder_player)
        txtName.text = model.user.name
        txtBetsCount.text = model.betsCount.toString()
        // Win rate and ROI both go through the same two-digit formatter.
        txtWinRate.text = model.winRate.formatTwoDigitsAfterSeparator()
        txtRoi.text = model.roi.formatTwoDigitsAfterSeparator()
    }

    fun bindBets(
        vBetResults: FormView,
        model: UserRatingModel,
        oneBetWidth: Int,
        twoBetWidth: Int,
        threeBetWidth: Int,
        fourBetWidth: Int,
        fiveBetWidth: Int
    ) {
        // The form strip width depends on how many recent bets are shown
        with(vBetResults.layoutParams) {
            // Counts of 1 to 4 pick a matching width. An empty list or more than four states falls
            // to the five-bet width. For example, 3 states give threeBetWidth and 7 give
            // fiveBetWidth.
            width = when (model.user.betsStateList.size) {
                1 -> oneBetWidth
                2 -> twoBetWidth
                3 -> threeBetWidth
                4 -> fourBetWidth
                else -> fiveBetWidth
            }
        }
        // The list is reversed, so the strip shows the last element of betsStateList first.
        vBetResults.setItems(model.user.betsStateList.reversed())
    }

    /**
     * Picks the "done" icon when the user is in favorites and the plain one otherwise.
     */
    fun bindFavorite(imgFavoritesStatus: ImageView, isInFavorites: Boolean) {
        imgFavoritesStatus.setImageResource(
            if (isInFavorites) R.drawable.ic_contest_subscribe_done else R.drawable.ic_contest_subscribe
        )
    }
}
