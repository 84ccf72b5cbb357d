/*
 * Declares how to load a bookmaker's ratings by its web name as one asynchronous result.
 */
package com.valvorix.betting.rb.domain.interactor.book_rating

import com.valvorix.betting.rb.domain.model.BooksRatingsModel
import io.reactivex.Single

interface BookRatingInteractor {
    fun loadBookRatings(webName: String): Single<BooksRatingsModel>
}
