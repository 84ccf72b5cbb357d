/*
 * Gives the flow presenter a fresh view-state buffer that queues VerificationFlowView commands.
 */
package com.valvorix.betting.verification.presentation.screen.flow

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `VerificationFlowPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `VerificationFlowView$$State`()
}
