/*
 * Loads a bookmaker's ratings from the books repository. It wraps them in a model that also
 * records whether any rating is a self rating.
 */
package com.valvorix.betting.rb.domain.interactor.book_rating

import com.valvorix.betting.rb.domain.model.BooksRatingsModel
import com.valvorix.betting.rb.domain.model.enum_.BookRatingType
import com.valvorix.betting.rb.domain.repository.BooksRepository
import io.reactivex.Single

class BookRatingInteractorImpl(private val booksRepository: BooksRepository) :
    BookRatingInteractor {

    override fun loadBookRatings(webName: String): Single<BooksRatingsModel> {
        // The flag is true when at least one rating has type SELF_RATING, and an empty list gives
        // false.
        return booksRepository.loadBookRatings(webName)
            .map { ratings ->
                BooksRatingsModel(
                    ratings = ratings,
                    hasSelfRating = ratings.indexOfFirst { it.bookRatingType == BookRatingType.SELF_RATING } >= 0
                )
            }
    }
}
