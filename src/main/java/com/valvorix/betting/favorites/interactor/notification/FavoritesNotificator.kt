/*
 * Contract for a favorites change channel: publishChanges emits a change, and
 * subscribeToNotifications returns that stream narrowed by favorite types and a self filter id.
 */
package com.valvorix.betting.favorites.interactor.notification

import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.favorites.model.FavoritesChangesNotification
import io.reactivex.Observable

interface FavoritesNotificator {

    fun subscribeToNotifications(
        selfFilterId: String,
        typesFilters: Set<UserFavoriteType>
    ): Observable<FavoritesChangesNotification>

    fun publishChanges(
        userId: String,
        favorite: Boolean,
        selfFilterId: String = "",
        favoritesType: UserFavoriteType
    )

}
