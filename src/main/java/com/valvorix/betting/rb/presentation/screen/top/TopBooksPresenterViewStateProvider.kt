/*
 * Supplies TopBooksView$$State as the view state Moxy uses for TopBooksPresenter.
 */
package com.valvorix.betting.rb.presentation.screen.top

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TopBooksPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `TopBooksView$$State`()
    }

}
