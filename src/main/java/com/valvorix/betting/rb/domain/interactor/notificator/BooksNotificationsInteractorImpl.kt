/*
 * Broadcasts bookmaker review updates through one in-memory subject shared by every publisher and
 * subscriber of this instance. Publishing packs the arguments into a notification and pushes it
 * straight to current subscribers, and each subscription gets its own filtered view of that
 * stream.
 */
package com.valvorix.betting.rb.domain.interactor.notificator

import com.valvorix.betting.rb.domain.model.BookReviewModel
import com.valvorix.betting.rb.domain.model.notification.BookNotificationAction
import com.valvorix.betting.rb.domain.model.notification.BookUpdateNotification
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class BooksNotificationsInteractorImpl : BooksNotificationsInteractor {

    /**
     * A PublishSubject replays nothing, so a subscriber sees only notifications published after it
     * subscribed.
     */
    private val notificator = PublishSubject.create<BookUpdateNotification>()

    override fun publishNotification(
        selfFilterId: String,
        bookWebName: String,
        bookReviewModel: BookReviewModel,
        bookNotificationAction: BookNotificationAction
    ) {
        notificator.onNext(
            BookUpdateNotification(
                bookWebName = bookWebName,
                bookReviewModel = bookReviewModel,
                bookNotificationAction = bookNotificationAction,
                selfFilterId = selfFilterId,
            )
        )
    }

    /**
     * For example, subscribing with selfFilterId "a", webNameFilter "x" and no actions passes a
     * notification sent by "b" about "x" with any action. It drops one sent by "a", or one about
     * "y".
     */
    override fun subscribeToNotifications(
        selfFilterId: String,
        webNameFilter: String,
        actionsFilters: Set<BookNotificationAction>
    ): Observable<BookUpdateNotification> =
        notificator.filter { value ->
            checkFilters(selfFilterId, webNameFilter, actionsFilters, value)
        }

    // A subscriber skips notifications carrying its own self filter id; empty filters match everything.
    private fun checkFilters(
        selfFilterId: String,
        webNameFilter: String,
        actionsFilters: Set<BookNotificationAction>,
        value: BookUpdateNotification
    ) = (selfFilterId.isEmpty() || value.selfFilterId != selfFilterId) &&
            (webNameFilter.isEmpty() || value.bookWebName == webNameFilter) &&
            (actionsFilters.isEmpty() || actionsFilters.contains(value.bookNotificationAction))
}
