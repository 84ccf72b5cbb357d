/*
 * Gives Moxy a new `AllMatchListView$$State` on each getViewState call, to hold and replay
 * commands for AllMatchListView.
 */
package com.valvorix.betting.mc.presenter.impl

import com.valvorix.betting.mc.view.`AllMatchListView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AllMatchListPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        `AllMatchListView$$State`()
}
