/*
 * Defines the description screen's commands: content is kept for replay to a recreated view, while
 * an error is delivered only once.
 */
package com.valvorix.betting.rb.presentation.screen.description

import com.valvorix.betting.model.bookies.BookmakerModel
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface BookDescriptionView : MvpView {
    @AddToEndSingle
    fun showContent(bookmakerModel: BookmakerModel)

    @OneExecution
    fun showError()
}
