/*
 * Defines the search screen's domain contract: each search call returns a Flowable of
 * display-ready rows, and both favorite operations return a Single with the refreshed rows.
 */
package com.valvorix.betting.search.domain.interactor.search_list

import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.event.SearchChangeFavoritesEvent
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import io.reactivex.Flowable
import io.reactivex.Single

interface SearchListInteractor {
    fun search(query: String): Flowable<List<DisplayableItem>>
    fun searchTeams(query: String): Flowable<List<DisplayableItem>>
    fun searchUsers(query: String): Flowable<List<DisplayableItem>>
    fun searchTournaments(query: String): Flowable<List<DisplayableItem>>
    /**
     * Besides the Single's own error path, the Triple carries a nullable FavoritesModel and a
     * nullable Throwable next to the updated rows.
     */
    fun changeSubscribeStatus(id: String, type: UserFavoriteType, isSubscribed: Boolean): Single<Triple<List<DisplayableItem>, FavoritesModel?, Throwable?>>
    fun subscribeStatusChangedEvent(event: SearchChangeFavoritesEvent) : Single<List<DisplayableItem>>
}
