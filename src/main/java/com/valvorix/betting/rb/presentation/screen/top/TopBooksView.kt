/*
 * Top-books screen contract. Under AddToEndSingle, a reattached view receives only the latest call
 * of each command.
 */
package com.valvorix.betting.rb.presentation.screen.top

import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface TopBooksView : MvpView {

    @AddToEndSingle
    fun setData(displayableItems: List<DisplayableItem>)

    @AddToEndSingle
    fun setRefreshEnabled(enabled: Boolean)
}
