/*
 * Implements the channel with one shared PublishSubject: publishChanges wraps its arguments in a
 * FavoritesChangesNotification and emits it, and each subscriber sees only the notifications that
 * pass checkFilters.
 */
package com.valvorix.betting.favorites.interactor.notification

import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.favorites.model.FavoritesChangesNotification
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class FavoritesNotificatorImpl : FavoritesNotificator {

    /**
     * Hot and without replay, so a subscriber receives only changes published after it subscribes.
     */
    private val subject: PublishSubject<FavoritesChangesNotification> = PublishSubject.create()

    override fun subscribeToNotifications(
        selfFilterId: String,
        typesFilters: Set<UserFavoriteType>
    ): Observable<FavoritesChangesNotification> =
        subject.filter { notification -> checkFilters(notification, typesFilters, selfFilterId) }

    override fun publishChanges(
        userId: String,
        favorite: Boolean,
        selfFilterId: String,
        favoritesType: UserFavoriteType
    ) {
        // The userId argument is stored as objectId.
        subject.onNext(
            FavoritesChangesNotification(
                objectId = userId,
                favorite = favorite,
                selfFilterId = selfFilterId,
                favoritesType = favoritesType
            )
        )
    }

    // Lets through notifications of the requested types, skipping those published with the subscriber's own filter id
    private fun checkFilters(
        notification: FavoritesChangesNotification,
        typesFilters: Set<UserFavoriteType>,
        selfFilterId: String
    ): Boolean =
        (typesFilters.isEmpty() || typesFilters.contains(notification.favoritesType))
                && (selfFilterId.isEmpty() || notification.selfFilterId.isEmpty() || notification.selfFilterId != selfFilterId)

}
