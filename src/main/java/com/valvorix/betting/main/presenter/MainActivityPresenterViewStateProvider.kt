/*
 * Gives Moxy the view state for MainActivityPresenter, building a new MainActivityView$$State on
 * each getViewState call.
 */
package com.valvorix.betting.main.presenter

import com.valvorix.betting.main.`MainActivityView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `MainActivityPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `MainActivityView$$State`()

}
