package com.valvorix.betting.user.presentation.screen.user

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies a new UserView$$State each time a view state is requested.
 */
class `UserPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `UserView$$State`()
}
