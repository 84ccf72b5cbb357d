/*
 * Gives Moxy a new EmailVerificationView$$State to hold and replay the commands sent by
 * EmailVerificationPresenter.
 */
package com.valvorix.betting.verification.presentation.screen.email

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EmailVerificationPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `EmailVerificationView$$State`()
}
