/*
 * Declares one one-shot command that a presenter sends to the success verification view.
 */
package com.valvorix.betting.verification.presentation.screen.success

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface SuccessVerificationView : MvpView {

    @OneExecution
    fun exitVerification()
}
