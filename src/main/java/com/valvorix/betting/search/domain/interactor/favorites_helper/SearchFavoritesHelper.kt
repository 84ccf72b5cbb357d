/*
 * Contract for changing the favorite state of search results: an asynchronous call that yields the
 * screen list, the returned favorites model and any error together, and a synchronous call that
 * returns an updated list for one item.
 */
package com.valvorix.betting.search.domain.interactor.favorites_helper

import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import io.reactivex.Single
import kotlin.Triple

interface SearchFavoritesHelper {

    fun changeSubscribeStatus(
        id: String,
        type: UserFavoriteType,
        isSubscribed: Boolean,
        currentScreenData: List<DisplayableItem>
    ): Single<Triple<List<DisplayableItem>, FavoritesModel?, Throwable?>>

    fun changeFavorites(
        id: String,
        type: UserFavoriteType,
        currentScreenData: List<DisplayableItem>
    ): List<DisplayableItem>
}
