/*
 * Supplies a new `BookReviewView$$State` instance whenever a view state for this presenter is
 * requested.
 */
package com.valvorix.betting.rb.presentation.screen.review

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BookReviewPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `BookReviewView$$State`()
}
