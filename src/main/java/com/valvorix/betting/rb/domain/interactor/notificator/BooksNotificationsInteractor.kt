/*
 * Sets up an in-app bus for bookmaker review updates. Callers publish a notification tagged with a
 * web name, an action and an optional sender id, and subscribers receive a stream narrowed by the
 * same three keys.
 */
package com.valvorix.betting.rb.domain.interactor.notificator

import com.valvorix.betting.rb.domain.model.BookReviewModel
import com.valvorix.betting.rb.domain.model.notification.BookNotificationAction
import com.valvorix.betting.rb.domain.model.notification.BookUpdateNotification
import io.reactivex.Observable

interface BooksNotificationsInteractor {

    fun publishNotification(
        selfFilterId: String = "",
        bookWebName: String,
        bookReviewModel: BookReviewModel,
        bookNotificationAction: BookNotificationAction
    )

    /**
     * Each empty default turns its filter off, so calling with no arguments receives every
     * notification.
     */
    fun subscribeToNotifications(
        selfFilterId: String = "",
        webNameFilter: String = "",
        actionsFilters: Set<BookNotificationAction> = emptySet(),
    ): Observable<BookUpdateNotification>
}
