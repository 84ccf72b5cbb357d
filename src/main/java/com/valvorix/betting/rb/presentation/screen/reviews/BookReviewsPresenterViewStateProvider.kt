/*
 * Gives Moxy a new `BookReviewsView$$State` each time a view state for BookReviewsView is
 * requested.
 */
package com.valvorix.betting.rb.presentation.screen.reviews

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BookReviewsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `BookReviewsView$$State`()
}
