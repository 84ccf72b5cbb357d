/*
 * Gives Moxy a new EmailSignInView$$State whenever EmailSignInPresenter needs a view state object.
 */
package com.valvorix.betting.auth.presentation.screen.email_sign_in

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `EmailSignInPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `EmailSignInView$$State`()
    }
}
