/*
 * Declares the ratings screen's view calls; @AddToEndSingle makes Moxy keep only the latest call
 * of each and replay it to a reattached view.
 */
package com.valvorix.betting.rb.presentation.screen.ratings

import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface BookRatingsView : MvpView {

    @AddToEndSingle
    fun setData(data: List<DisplayableItem>)

    @AddToEndSingle
    fun setRefreshEnabled(enabled: Boolean)

    @AddToEndSingle
    fun setDividerMode(hasLine: Boolean)

    @AddToEndSingle
    fun setCurrentBook(selfReview: BookmakerModel)
}
