/*
 * Declares the rating-screen operations: loading a rating list, toggling a user's favorite status,
 * and applying favorite changes made elsewhere, each giving RatingsModel states.
 */
package com.valvorix.betting.users_rating.domain.interactor.rating

import com.valvorix.betting.enums.UserRatingType
import com.valvorix.betting.favorites.model.FavoritesChangesNotification
import com.valvorix.betting.users_rating.domain.model.RatingsModel
import com.valvorix.betting.users_rating.domain.model.UserRatingModel
import io.reactivex.Flowable
import io.reactivex.Maybe

interface UsersRatingInteractor {

    fun getRatingList(
        type: UserRatingType,
        primaryId: String?,
        secondaryId: String?,
        showMoneyRating: Boolean,
    ): Flowable<RatingsModel>

    fun changeFavoritesStatus(userRatingModel: UserRatingModel): Flowable<RatingsModel>

    /**
     * Returns a Maybe, so it can complete without a value when nothing needs to change.
     */
    fun favoritesStatusChanged(notification: FavoritesChangesNotification): Maybe<RatingsModel>
}
