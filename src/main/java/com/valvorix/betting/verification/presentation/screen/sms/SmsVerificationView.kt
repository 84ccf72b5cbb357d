/*
 * Declares what the SMS verification screen can show; the strategy annotations tell Moxy which
 * calls are replayed to a reattached view and which run once.
 */
package com.valvorix.betting.verification.presentation.screen.sms

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface SmsVerificationView : MvpView {

    @AddToEndSingle
    fun onSetTitle(phoneNumber: String)

    @AddToEndSingle
    fun onSmsVerified()

    @OneExecution
    fun onLoading(loading: Boolean)

    @OneExecution
    fun onSmsVerificationFailed(error: Throwable)

    @OneExecution
    fun onPhoneVerificationFailed(error: Throwable)
}
