/*
 * Declares paged loading of a book's bonuses, where each emission pairs the display items with a
 * has-more flag, and declares toggling a bonus's expanded state.
 */
package com.valvorix.betting.rb.domain.interactor.bonuses

import com.valvorix.betting.rb.domain.model.BookBonusModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import io.reactivex.Flowable

interface BookBonusesInteractor {

    fun loadBonuses(bookId: String): Flowable<Pair<List<DisplayableItem>, Boolean>>

    fun loadMoreBonuses(bookId: String): Flowable<Pair<List<DisplayableItem>, Boolean>>

    fun bonusExpandStatusChange(bookBonusModel: BookBonusModel)
}
