/*
 * Gives BookDescriptionPresenter a new BookDescriptionView$$State to use as its view state.
 */
package com.valvorix.betting.rb.presentation.screen.description

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BookDescriptionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `BookDescriptionView$$State`()
}
