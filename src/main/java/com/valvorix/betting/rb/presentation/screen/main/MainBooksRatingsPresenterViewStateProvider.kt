/*
 * Gives Moxy a new MainBookRatingsView$$State each time it asks for this presenter's view state.
 */
package com.valvorix.betting.rb.presentation.screen.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MainBooksRatingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MainBookRatingsView$$State`()
    }
}
