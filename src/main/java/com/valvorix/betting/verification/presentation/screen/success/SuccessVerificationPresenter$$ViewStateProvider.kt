/*
 * Supplies Moxy with a fresh SuccessVerificationView$$State, through which the success presenter's
 * viewState calls pass.
 */
package com.valvorix.betting.verification.presentation.screen.success

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SuccessVerificationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SuccessVerificationView$$State`()
    }
}
