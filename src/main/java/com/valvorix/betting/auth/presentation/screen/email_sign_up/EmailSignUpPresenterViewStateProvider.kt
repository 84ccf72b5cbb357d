/*
 * Gives Moxy a fresh EmailSignUpView state for EmailSignUpPresenter, through which the presenter's
 * view commands are queued and replayed.
 */
package com.valvorix.betting.auth.presentation.screen.email_sign_up

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EmailSignUpPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `EmailSignUpView$$State`()
    }
}
