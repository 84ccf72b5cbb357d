/*
 * Declares the callbacks the phone-verification presenter drives; each is delivered once, except
 * the phone-code list, which is kept and replayed to a reattached view.
 */
package com.valvorix.betting.verification.presentation.screen.phone

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface PhoneVerificationView : MvpView {
    @OneExecution
    fun onPhoneVerified()

    @OneExecution
    fun onPhoneVerificationFailed(error: Throwable)

    @OneExecution
    fun onLoading(show: Boolean)

    @OneExecution
    fun onSetPhonesError()

    @AddToEndSingle
    fun onSetPhoneCodes(list: List<String>)
}
