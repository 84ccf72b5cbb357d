/*
 * An immutable value holding a book web name, a review model, an action and a self filter id, with
 * equality, hash and toString built over all four fields in declaration order.
 */
package com.valvorix.betting.rb.domain.model.notification

import com.valvorix.betting.rb.domain.model.BookReviewModel

class BookUpdateNotification(
    val bookWebName: String,
    val bookReviewModel: BookReviewModel,
    val bookNotificationAction: BookNotificationAction,
    val selfFilterId: String
) {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is BookUpdateNotification -> false
            bookWebName != other.bookWebName -> false
            // This check relies on BookReviewModel's own equals, so two notifications about equal
            // reviews match only as far as that type defines.
            bookReviewModel != other.bookReviewModel -> false
            bookNotificationAction != other.bookNotificationAction -> false
            selfFilterId != other.selfFilterId -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // The hash folds the four fields with multiplier 31 in the same order that equals checks
        // them, so equal notifications always share a hash.
        var result = bookWebName.hashCode()
        result = 31 * result + bookReviewModel.hashCode()
        result = 31 * result + bookNotificationAction.hashCode()
        result = 31 * result + selfFilterId.hashCode()
        return result
    }

    override fun toString(): String {
        return "BookUpdateNotification(bookWebName=$bookWebName, bookReviewModel=$bookReviewModel, bookNotificationAction=$bookNotificationAction, selfFilterId=$selfFilterId)"
    }
}
