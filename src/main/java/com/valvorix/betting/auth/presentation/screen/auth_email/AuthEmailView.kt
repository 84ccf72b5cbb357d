/*
 * Presenter-to-view contract: a reattached view gets the progress state replayed, but each
 * connection error is shown only once.
 */
package com.valvorix.betting.auth.presentation.screen.auth_email

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface AuthEmailView : MvpView {
    @AddToEndSingle
    fun setProgressVisible(isLoading: Boolean)

    @OneExecution
    fun onAuthConnectionError()
}
