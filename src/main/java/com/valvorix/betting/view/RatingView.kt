/*
 * Rating contract with list, empty and user-rating callbacks, plus connection routing and
 * progress.
 */
package com.valvorix.betting.view

import com.valvorix.betting.model.RatingModel

interface RatingView : ConnectionErrorView, ErrorView, ProgressView {
    /**
     * The rating may be null, so implementers handle a missing entry alongside its position.
     */
    fun onUserRating(rating: RatingModel?, position: Int)
    fun onRatingEmpty()
    fun onRatingList(ratings: List<RatingModel>)
}
