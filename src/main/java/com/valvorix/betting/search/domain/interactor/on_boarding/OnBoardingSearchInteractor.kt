/*
 * Search operations for onboarding: user search and team-and-tournament search each stream list
 * updates, and a subscribe change reports the resulting screen list, the favorites model and any
 * error in one emission.
 */
package com.valvorix.betting.search.domain.interactor.on_boarding

import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import io.reactivex.Flowable
import io.reactivex.Single
import kotlin.Triple

interface OnBoardingSearchInteractor {

    fun searchUsers(query: String): Flowable<List<DisplayableItem>>

    fun searchTeamsAndTournaments(query: String): Flowable<List<DisplayableItem>>

    fun changeSubscribeStatus(
        id: String,
        type: UserFavoriteType,
        isSubscribed: Boolean
    ): Single<Triple<List<DisplayableItem>, FavoritesModel?, Throwable?>>
}
