/*
 * Declares the data source for book screens: combined book info, ratings, paged reviews and
 * bonuses, and sending or editing a review. Every call returns an RxJava Single, which emits
 * exactly one value or one error, so callers subscribe and choose their own threads.
 */
package com.valvorix.betting.rb.domain.repository

import com.valvorix.betting.model.PageInfoModel
import com.valvorix.betting.rb.domain.model.BookBonusModel
import com.valvorix.betting.rb.domain.model.BookCombinedDataModel
import com.valvorix.betting.rb.domain.model.BookRatingModel
import com.valvorix.betting.rb.domain.model.BookReviewsPaginationModel
import io.reactivex.Single

interface BooksRepository {

    fun loadCombinedBookInfo(
        bookWebName: String,
        first: Int,
        limit: Int,
        userId: String,
        offset: Int
    ): Single<BookCombinedDataModel>

    fun loadBookRatings(webName: String): Single<List<BookRatingModel>>

    /**
     * Reviews are paged with an Int after offset, unlike bonuses, which take a nullable String
     * cursor.
     */
    fun loadReviews(
        bookWebName: String,
        first: Int,
        after: Int,
        userId: String
    ): Single<BookReviewsPaginationModel>

    /**
     * Returns one page of bonuses paired with its PageInfoModel; after is nullable, and bookId is
     * nullable too.
     */
    fun loadBookBonuses(
        bookId: String?,
        first: Int,
        after: String?
    ): Single<Pair<List<BookBonusModel>, PageInfoModel>>

    fun sendReview(
        newContent: String,
        score: Double,
        userId: String,
        bookId: String
    ): Single<String>

    /**
     * Same inputs as sendReview plus the reviewId of the review being changed.
     */
    fun updateReview(
        newContent: String,
        score: Double,
        userId: String,
        reviewId: String,
        bookId: String
    ): Single<String>
}
