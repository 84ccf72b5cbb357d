/*
 * Gives Moxy a new EmailConfirmationView$$State to hold and replay the commands sent by
 * EmailConfirmationPresenter.
 */
package com.valvorix.betting.verification.presentation.screen.email_confirmation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EmailConfirmationPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `EmailConfirmationView$$State`()
}
