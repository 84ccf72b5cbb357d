/*
 * Three actions that a book update notification can carry, as plain enum constants.
 */
package com.valvorix.betting.rb.domain.model.notification

enum class BookNotificationAction {
    ADD_REVIEW, UPDATE_REVIEW, REVIEW_COMPLAINED
}
