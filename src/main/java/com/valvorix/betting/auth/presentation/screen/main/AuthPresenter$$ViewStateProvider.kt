/*
 * Supplies a new AuthMainView state object each time the presenter's view state is created.
 */
package com.valvorix.betting.auth.presentation.screen.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AuthPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AuthMainView$$State`()
    }
}
