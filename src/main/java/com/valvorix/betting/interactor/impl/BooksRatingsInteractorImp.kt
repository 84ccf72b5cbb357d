/*
 * Implements the memberless BooksRatingsInteractor and takes a TopBooksRepository in its
 * constructor. The companion object is empty.
 */
package com.valvorix.betting.interactor.impl

import com.valvorix.betting.interactor.BooksRatingsInteractor
import com.valvorix.betting.repository.TopBooksRepository

class BooksRatingsInteractorImp(
    private val booksRatingsRepository: TopBooksRepository
) : BooksRatingsInteractor {

    private companion object
}
