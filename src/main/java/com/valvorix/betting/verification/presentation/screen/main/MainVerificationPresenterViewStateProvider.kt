/*
 * Gives the main verification presenter a fresh view-state buffer for MainVerificationView
 * commands.
 */
package com.valvorix.betting.verification.presentation.screen.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MainVerificationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `MainVerificationView$$State`()
}
