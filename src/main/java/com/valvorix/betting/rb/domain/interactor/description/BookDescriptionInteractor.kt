/*
 * Holds one bookmaker model and hands it back later as a single result.
 */
package com.valvorix.betting.rb.domain.interactor.description

import com.valvorix.betting.model.bookies.BookmakerModel
import io.reactivex.Single

interface BookDescriptionInteractor {

    fun loadBookDescription(): Single<BookmakerModel>

    fun setBookStructuredBodyData(book: BookmakerModel)
}
