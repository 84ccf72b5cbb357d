/*
 * Declares the commands the social-auth presenter sends to its screen. Results and connection
 * errors run once, while progress, ban and inner-error states keep their latest value and are
 * replayed to a view that attaches again.
 */
package com.valvorix.betting.auth.presentation.screen.social

import com.valvorix.betting.model.UserAuthModel
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

internal interface AuthSocialView : MvpView {

    @OneExecution
    fun onAuthViaGoogle(model: UserAuthModel)

    @OneExecution
    fun onAuthConnectionError()

    @OneExecution
    fun onAuthViaVK(model: UserAuthModel)

    @AddToEndSingle
    fun setProgressVisible(isVisible: Boolean)

    @AddToEndSingle
    fun onUserBannedAuthError(banUntil: String)

    @AddToEndSingle
    fun onInnerError()
}
