/*
 * Declares the callbacks the email verification presenter sends. Only the last email is replayed
 * to a new view; the other calls run once.
 */
package com.valvorix.betting.verification.presentation.screen.email

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface EmailVerificationView : MvpView {

    @OneExecution
    fun onLoading(show: Boolean)

    @AddToEndSingle
    fun onSetEmail(email: String)

    @OneExecution
    fun onEmailVerificationSent()

    @OneExecution
    fun onEmailVerificationError()
}
