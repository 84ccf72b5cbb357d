/*
 * Declares the contract for editing one bookmaker review: the caller stores a book, or an existing
 * review with its book, then reads that state back or submits text and a rating to get the saved
 * review and a notification action.
 */
package com.valvorix.betting.rb.domain.interactor.review.editor

import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.BookReviewModel
import com.valvorix.betting.rb.domain.model.notification.BookNotificationAction
import io.reactivex.Maybe
import io.reactivex.Single

interface BookReviewEditorInteractor {

    fun setCurrentBook(bookModel: BookmakerModel)

    fun setDataForEdit(bookReviewModel: BookReviewModel, book: BookmakerModel)

    fun getData(): Single<Triple<BookmakerModel, BookReviewModel, String>>

    fun sendReview(
        newContent: String,
        rating: Double,
        userId: String,
        reviewId: String
    ): Maybe<Pair<BookReviewModel, BookNotificationAction>>

    fun getCurrentBookData(): Single<BookmakerModel>
}
