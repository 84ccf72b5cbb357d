/*
 * Supplies Moxy with a fresh UserStatisticView$$State for UserStatisticPresenter on each
 * getViewState call.
 */
package com.valvorix.betting.user.presentation.screen.statistic

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `UserStatisticPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `UserStatisticView$$State`()
}
