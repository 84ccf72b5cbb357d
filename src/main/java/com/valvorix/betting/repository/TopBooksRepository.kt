/*
 * Declares loading the bookmaker list, where count defaults to -1 when the caller passes none.
 */
package com.valvorix.betting.repository

import com.valvorix.betting.model.bookies.BookmakerModel
import io.reactivex.Single

interface TopBooksRepository {

    /**
     * Get bookmakers list
     */
    fun loadTopBooks(count: Int = -1): Single<List<BookmakerModel>>
}
