/*
 * Contract for loading the list of top bookmakers as one asynchronous Single result.
 */
package com.valvorix.betting.rb.domain.interactor.top_books

import com.valvorix.betting.model.bookies.BookmakerModel

import io.reactivex.Single

interface TopBooksInteractor {
    fun loadTopBooks(): Single<List<BookmakerModel>>
}
