/*
 * Keeps the book and, when editing, the user's existing review between calls, and turns a
 * submitted text and rating into a saved review. sendReview calls the repository's create or
 * update method, then getNewReviewData builds the local model from the returned id, either as a
 * copy of the edited review or as a new self review made from the user profile. One of the setters
 * must run before any other method, because every other method reads currentBook.
 */
package com.valvorix.betting.rb.domain.interactor.review.editor

import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.BookReviewModel
import com.valvorix.betting.rb.domain.model.notification.BookNotificationAction
import com.valvorix.betting.rb.domain.repository.BooksRepository
import com.valvorix.betting.repository.UserRepository
import io.reactivex.Maybe
import io.reactivex.Single
import java.math.RoundingMode

class BookReviewEditorInteractorImpl(
    private val booksRepository: BooksRepository,
    private val userRepository: UserRepository
) : BookReviewEditorInteractor {

    /**
     * Lateinit: reading it before a setter runs raises UninitializedPropertyAccessException, at
     * call time in sendReview and getCurrentBookData and on subscription in getData.
     */
    private lateinit var currentBook: BookmakerModel
    /**
     * Stays the empty model unless setDataForEdit replaces it, so getNewReviewData then treats the
     * submission as a new review.
     */
    private var selfReviewForEdit: BookReviewModel = BookReviewModel.createEmpty()

    override fun setCurrentBook(bookModel: BookmakerModel) {
        currentBook = bookModel
    }

    override fun setDataForEdit(bookReviewModel: BookReviewModel, book: BookmakerModel) {
        selfReviewForEdit = bookReviewModel
        currentBook = book
    }

    override fun getData(): Single<Triple<BookmakerModel, BookReviewModel, String>> =
        Single.fromCallable { Triple(currentBook, selfReviewForEdit, userRepository.user?.userId.orEmpty()) }

    /**
     * An empty id from the repository is filtered out, and a null review from getNewReviewData
     * also maps to Maybe.empty, so the result completes without a value in both cases.
     */
    override fun sendReview(
        newContent: String,
        rating: Double,
        userId: String,
        reviewId: String
    ): Maybe<Pair<BookReviewModel, BookNotificationAction>> =
        // An empty review id means a new review, otherwise an existing one is updated
        if (reviewId.isEmpty()) {
            booksRepository.sendReview(newContent, rating, userId, currentBook.id)
        } else {
            booksRepository.updateReview(newContent, rating, userId, reviewId, currentBook.id)
        }.filter { it.isNotEmpty() }.flatMap { newId ->
            getNewReviewData(rating, newId, newContent).let { reviewInMaybe ->
                reviewInMaybe.first?.let { Maybe.just(Pair(it, reviewInMaybe.second)) }
                    ?: Maybe.empty()
            }
        }

    private fun getNewReviewData(
        rating: Double,
        reviewId: String,
        content: String
    ): Pair<BookReviewModel?, BookNotificationAction> {
        // Rounds to one decimal, half up: 4.25 becomes 4.3 and 4.24 becomes 4.2.
        val roundedRating = rating.toBigDecimal().setScale(1, RoundingMode.HALF_UP).toDouble()
        // The branch depends on the stored review, not on reviewId, and the copy keeps the
        // original time and user.
        return if (selfReviewForEdit.isEmptyModel.not()) {
            Pair(
                selfReviewForEdit.copy(id = reviewId, reviewContent = content, score = roundedRating),
                BookNotificationAction.UPDATE_REVIEW
            )
        } else {
            // With no user profile the review is null, so sendReview completes empty even though
            // the repository call succeeded.
            Pair(
                userRepository.userProfile?.let { user ->
                    BookReviewModel(
                        id = reviewId,
                        bookWebName = currentBook.bookWebName,
                        time = System.currentTimeMillis(),
                        score = roundedRating,
                        reviewContent = content,
                        user = user.toUserForBook(),
                        selfReview = true
                    )
                },
                BookNotificationAction.ADD_REVIEW
            )
        }
    }

    override fun getCurrentBookData(): Single<BookmakerModel> = Single.just(currentBook)
}
