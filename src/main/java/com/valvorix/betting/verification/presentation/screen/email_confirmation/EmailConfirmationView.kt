/*
 * Email confirmation view contract: loading toggles run once, while the error signal is kept and
 * replayed to reattached views.
 */
package com.valvorix.betting.verification.presentation.screen.email_confirmation

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface EmailConfirmationView : MvpView {

    @OneExecution
    fun onLoading(show: Boolean)

    @AddToEndSingle
    fun onEmailConfirmationError()
}
