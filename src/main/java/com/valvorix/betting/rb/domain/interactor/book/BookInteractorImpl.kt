/*
 * Fetches a book's combined data and prepares it for display. Reviews the user complained about
 * are dropped, self reviews are moved to the front, and only three are kept. The current book is
 * removed from the other books, which are then capped at five. An empty model passes through
 * unchanged. checkUser reports true only for a non-empty user id.
 */
package com.valvorix.betting.rb.domain.interactor.book

import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.BookCombinedDataModel
import com.valvorix.betting.rb.domain.model.BookReviewModel
import com.valvorix.betting.rb.domain.repository.BooksRepository
import com.valvorix.betting.repository.UserRepository
import io.reactivex.Single

class BookInteractorImpl(
    private val bookRepository: BooksRepository,
    private val userRepository: UserRepository
) : BookInteractor {

    override fun loadCombinedBookInfo(bookWebName: String): Single<BookCombinedDataModel> {
        // Complaint entries join a review id with the book's web name, so only this book's entries
        // are kept here.
        val complainedReviews = userRepository.complainedBookReviews.filter { it.contains(bookWebName) }
        // Fetches extra to allow for filtering. With 2 complained reviews, first is 5, so up to 3
        // reviews remain after dropping them. Limit is 6, so removing the current book still
        // leaves 5.
        return bookRepository.loadCombinedBookInfo(
            bookWebName = bookWebName,
            first = 3 + complainedReviews.size,
            limit = OTHER_BOOKS_SIZE + OVERLAP_OF_OTHER_BOOK,
            userId = userRepository.user?.userId ?: "",
            offset = 7
        ).map { combinedModel ->
            if (combinedModel.isEmptyModel()) combinedModel else {
                combinedModel.copy(
                    reviews = handleReviews(combinedModel.reviews, complainedReviews, bookWebName),
                    otherBooks = handleBooks(combinedModel.otherBooks, bookWebName)
                )
            }
        }
    }

    override fun checkUser(): Single<Boolean> =
        userRepository.userId.map { id -> id.isNotEmpty() }

    private fun handleReviews(
        reviews: List<BookReviewModel>,
        complainedReviewsId: List<String>,
        bookWebName: String
    ): List<BookReviewModel> {

        return reviews
            .filter { !complainedReviewsId.contains(it.id + bookWebName) }
            .sortedBy { it.selfReview.not() }
            .take(3)
    }

    private fun handleBooks(otherBooks: List<BookmakerModel>, bookWebName: String): List<BookmakerModel> {
        return otherBooks.toMutableList()
            .also { list ->
                val indexOfCurrentBookies = list.indexOfFirst { it.bookWebName == bookWebName }
                // Only the first entry with this web name is removed. If there is none, the list
                // is just cut to five.
                if (indexOfCurrentBookies >= 0) {
                    list.removeAt(indexOfCurrentBookies)
                }
            }.take(OTHER_BOOKS_SIZE)
    }

    companion object {
        private const val OTHER_BOOKS_SIZE = 5
        private const val OVERLAP_OF_OTHER_BOOK = 1
    }
}
