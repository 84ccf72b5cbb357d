/*
 * Callbacks the presenter sends to the reset screen. Each of the three results is delivered once,
 * while the progress state is kept and reapplied after the view reattaches.
 */
package com.valvorix.betting.auth.presentation.screen.reset_password

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface ResetPasswordView : MvpView {

    @OneExecution
    fun onResetPassword()

    @OneExecution
    fun onResetPasswordConnectionError()

    @OneExecution
    fun onInvalidEmailError()

    @AddToEndSingle
    fun setProgressVisible(visible: Boolean)
}
