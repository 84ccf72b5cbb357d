/*
 * Declares the commands a book screen presenter sends to its view; AddToEndSingle calls keep only
 * their latest call for replay to a reattached view, while OneExecution calls are delivered once
 * and then dropped.
 */
package com.valvorix.betting.rb.presentation.screen.book

import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface BookView : MvpView {
    @AddToEndSingle
    fun setRefreshEnabled(isEnabled: Boolean)

    @AddToEndSingle
    fun setData(data: List<DisplayableItem>)

    @AddToEndSingle
    fun setBookHeaderData(book: BookmakerModel)

    @OneExecution
    fun setHeaderExpanded(expanded: Boolean)

    @AddToEndSingle
    fun setBookShotData(bookColor: String, name: String)

    @OneExecution
    fun showNotAuth()

    @AddToEndSingle
    fun setComplaintEnabled(enabled: Boolean)

    @OneExecution
    fun complaintError()
}
