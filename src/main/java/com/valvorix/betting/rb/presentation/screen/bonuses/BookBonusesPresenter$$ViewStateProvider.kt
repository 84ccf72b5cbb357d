/*
 * Supplies Moxy with a new BookBonusesView$$State, which records view commands and replays them to
 * attached views.
 */
package com.valvorix.betting.rb.presentation.screen.bonuses

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BookBonusesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `BookBonusesView$$State`()
    }
}
