/*
 * Gives Moxy a new LiveMatchListView$$State instance on each getViewState call, typed as
 * MvpViewState of MvpView.
 */
package com.valvorix.betting.mc.presenter.impl

import com.valvorix.betting.mc.view.`LiveMatchListView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `LiveMatchListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `LiveMatchListView$$State`()
}
