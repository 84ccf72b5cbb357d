/*
 * Keeps the last bookmaker passed to the setter in memory and returns it on load.
 */
package com.valvorix.betting.rb.domain.interactor.description

import com.valvorix.betting.model.bookies.BookmakerModel
import io.reactivex.Single

class BookDescriptionInteractorImpl : BookDescriptionInteractor {

    /**
     * Must be set before loadBookDescription is called. Single.just reads this property at call
     * time, so an unset value throws there rather than on subscribe.
     */
    private lateinit var bookModel: BookmakerModel

    override fun loadBookDescription(): Single<BookmakerModel> =
        Single.just(bookModel)

    override fun setBookStructuredBodyData(book: BookmakerModel) {
        bookModel = book
    }
}
