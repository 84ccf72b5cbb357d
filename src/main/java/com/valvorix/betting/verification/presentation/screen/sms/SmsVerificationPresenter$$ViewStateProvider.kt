/*
 * Supplies Moxy with a fresh SmsVerificationView$$State, the command buffer that the SMS
 * presenter's viewState calls go through.
 */
package com.valvorix.betting.verification.presentation.screen.sms

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SmsVerificationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SmsVerificationView$$State`()
    }
}
