/*
 * Declares the screen's view calls: the AddToEndSingle calls keep their latest value for views
 * that reattach, and the OneExecution error calls are delivered only once.
 */
package com.valvorix.betting.rb.presentation.screen.bonuses

import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface BookBonusesView : MvpView {
    @AddToEndSingle
    fun setBonusesData(bonusesData: List<DisplayableItem>, hasMore: Boolean)

    @AddToEndSingle
    fun setRefreshEnabled(isEnable: Boolean)

    @OneExecution
    fun showError()

    @OneExecution
    fun showLoadMoreError()
}
