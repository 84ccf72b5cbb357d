package com.valvorix.betting.rb.domain.repository

import com.valvorix.betting.model.PageInfoModel
import com.valvorix.betting.rb.domain.model.BookBonusModel
import com.valvorix.betting.rb.domain.model.BookCombinedDataModel
import com.valvorix.betting.rb.domain.model.BookRatingModel
import com.valvorix.betting.rb.domain.model.BookReviewsPaginationModel
import io.reactivex.Single

/**
 * Each call returns a Single, so a subscriber gets exactly one result or one error.
 */
interface BooksRepository {

    fun loadCombinedBookInfo(
        bookSign: String,
        duplicates: Int,
        expert: Int,
        user: String,
        reviewsLimit: Int
    ): Single<BookCombinedDataModel>

    fun loadBookRatings(bookSign: String): Single<List<BookRatingModel>>

    fun loadReviews(
        bookSign: String,
        duplicates: Int,
        expert: Int,
        user: String
    ): Single<BookReviewsPaginationModel>

    /**
     * page is an Int but limit is a String; the page info in the pair may be null.
     */
    fun loadBookBonuses(
        bookSign: String,
        page: Int,
        limit: String
    ): Single<Pair<List<BookBonusModel>, PageInfoModel?>>

    fun sendReview(
        bookSign: String,
        rating: Double,
        title: String?,
        text: String?
    ): Single<String>

    /**
     * Unlike sendReview, this takes the existing review by userReviewId and still needs bookSign.
     */
    fun updateReview(
        userReviewId: String,
        rating: Double,
        title: String?,
        text: String?,
        bookSign: String
    ): Single<String>
}
