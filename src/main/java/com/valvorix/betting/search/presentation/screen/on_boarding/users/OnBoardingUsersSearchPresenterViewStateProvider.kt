/*
 * Gives Moxy a new BaseSearchView$$State for OnBoardingUsersSearchPresenter, so its view commands
 * go through the shared BaseSearchView state type.
 */
package com.valvorix.betting.search.presentation.screen.on_boarding.users

import com.valvorix.betting.search.presentation.base.`BaseSearchView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OnBoardingUsersSearchPresenter$$ViewStateProvider` :
    ViewStateProvider(
            ) {
    override fun getViewState(): MvpViewState<out MvpView> =
        `BaseSearchView$$State`()
}
