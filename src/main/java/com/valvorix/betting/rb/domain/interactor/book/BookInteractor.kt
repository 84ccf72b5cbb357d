/*
 * Loads a book's combined details by its web name and checks whether a user is present.
 */
package com.valvorix.betting.rb.domain.interactor.book

import com.valvorix.betting.rb.domain.model.BookCombinedDataModel
import io.reactivex.Single

interface BookInteractor {
    fun loadCombinedBookInfo(bookWebName: String): Single<BookCombinedDataModel>
    fun checkUser(): Single<Boolean>
}
