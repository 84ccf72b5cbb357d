/*
 * Declares loading a user's extended profile by id, a Maybe for whether rating rules were seen,
 * and setting a favorite flag.
 */
package com.valvorix.betting.interactor

import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.model.ProfileExtendedModel
import io.reactivex.Maybe
import io.reactivex.Single

interface UserInteractor {

    fun getUserProfile(id: String): Single<ProfileExtendedModel>

    fun isSeenRatingRules(): Maybe<Boolean>

    fun changeFavoriteStatus(id: String, isFavorite: Boolean): Single<FavoritesModel>
}
