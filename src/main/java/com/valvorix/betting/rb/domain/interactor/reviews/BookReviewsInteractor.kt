/*
 * Declares paged loading of a book's reviews, where loadMore continues from the book last passed
 * to loadReviews.
 */
package com.valvorix.betting.rb.domain.interactor.reviews

import com.valvorix.betting.rb.domain.model.BookReviewsPaginationModel
import io.reactivex.Single

interface BookReviewsInteractor {

    fun getUser(): Single<String>

    fun loadReviews(bookName: String): Single<BookReviewsPaginationModel>

    fun loadMore(): Single<BookReviewsPaginationModel>
}
