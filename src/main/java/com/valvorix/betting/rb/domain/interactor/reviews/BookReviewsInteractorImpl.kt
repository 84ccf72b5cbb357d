/*
 * Pages through a book's reviews in batches of 20 for the current user and hides reviews the user
 * has complained about. loadReviews stores the book web name and resets the offset to zero,
 * loadMore reuses both, and each successful load moves the offset forward by the number of reviews
 * returned.
 */
package com.valvorix.betting.rb.domain.interactor.reviews

import com.valvorix.betting.rb.domain.model.BookReviewsPaginationModel
import com.valvorix.betting.rb.domain.repository.BooksRepository
import com.valvorix.betting.repository.UserRepository
import io.reactivex.Single

class BookReviewsInteractorImpl(
    private val booksRepository: BooksRepository,
    private val userRepository: UserRepository
) : BookReviewsInteractor {

    private lateinit var currentBookWebName: String
    /**
     * Counts reviews fetched so far, before complaint filtering, so hidden reviews still move it
     * forward: 20 fetched with 2 hidden moves it from 0 to 20.
     */
    private var offset: Int = BOOK_REVIEWS_PAGINATION_COUNT

    override fun loadReviews(bookName: String): Single<BookReviewsPaginationModel> {
        setPaginationData(bookName)
        return userRepository.userId
            .flatMap { userId -> booksRepository.loadReviews(bookName, BOOK_REVIEWS_PAGINATION_COUNT, 0, userId) }
            .doOnSuccess { offset += it.bookReviews.size }
            .map { handleReviews(it) }
    }

    private fun handleReviews(model: BookReviewsPaginationModel): BookReviewsPaginationModel {
        // Complained reviews are stored as review id followed by the book web name
        val complainedReviewKeys = userRepository.complainedBookReviews.filter {
            // Keeps only keys that contain this book's web name, using a substring match.
            it.contains(currentBookWebName)
        }
        val bookReviews = model.bookReviews.filterNot {
            complainedReviewKeys.contains("${it.id}${it.bookWebName}")
        }
        return model.copy(bookReviews = bookReviews)
    }

    /**
     * Calling this before loadReviews fails on subscription, because currentBookWebName is
     * lateinit and not yet set.
     */
    override fun loadMore(): Single<BookReviewsPaginationModel> {
        return userRepository.userId
            .flatMap { userId ->
                booksRepository.loadReviews(
                    currentBookWebName,
                    BOOK_REVIEWS_PAGINATION_COUNT,
                    offset,
                    userId
                )
            }
            .doOnSuccess { offset += it.bookReviews.size }
            .map { handleReviews(it) }
    }

    override fun getUser(): Single<String> = userRepository.userId

    private fun setPaginationData(webName: String) {
        currentBookWebName = webName
        offset = 0
    }

    private companion object {
        const val BOOK_REVIEWS_PAGINATION_COUNT = 20
    }
}
