/*
 * Supplies a new ResetPasswordView$$State as the view state that buffers this presenter's
 * commands.
 */
package com.valvorix.betting.auth.presentation.screen.reset_password

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ResetPasswordPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ResetPasswordView$$State`()
    }
}
