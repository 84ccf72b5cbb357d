/*
 * Gives Moxy a new BookRatingsView$$State whenever a presenter needs its view state.
 */
package com.valvorix.betting.rb.presentation.screen.ratings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `BookRatingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `BookRatingsView$$State`()
}
