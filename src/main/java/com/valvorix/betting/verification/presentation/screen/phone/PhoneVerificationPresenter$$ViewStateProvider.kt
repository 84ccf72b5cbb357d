package com.valvorix.betting.verification.presentation.screen.phone

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this provider by its class name
class `PhoneVerificationPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a new view state on each call, and the presenter's viewState commands go through it.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `PhoneVerificationView$$State`()
}
