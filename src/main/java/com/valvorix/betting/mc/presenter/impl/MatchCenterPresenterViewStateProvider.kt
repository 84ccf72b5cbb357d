package com.valvorix.betting.mc.presenter.impl

import com.valvorix.betting.mc.view.`MatchCenterView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider and the view state by their generated names
open class `MatchCenterPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a fresh view state; none is cached here.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `MatchCenterView$$State`()
}
