/*
 * Fulfils the top-bookmaker contract by handing the call straight to the repository, so the
 * repository's Single, including its errors and scheduling, reaches the caller unchanged.
 */
package com.valvorix.betting.rb.domain.interactor.top_books

import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.repository.TopBooksRepository

import io.reactivex.Single

class TopBooksInteractorImpl(
    private val topBooksRepository: TopBooksRepository
) : TopBooksInteractor {
    override fun loadTopBooks(): Single<List<BookmakerModel>> {
        return topBooksRepository.loadTopBooks()
    }
}
