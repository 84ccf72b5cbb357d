/*
 * Gives Moxy a new generated RatingView state object on each getViewState call for
 * RatingPresenter.
 */
package com.valvorix.betting.users_rating.presentation.screen

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RatingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `RatingView$$State`()
}
