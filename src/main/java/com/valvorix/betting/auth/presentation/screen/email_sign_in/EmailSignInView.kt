/*
 * Declares the calls the email sign-in screen accepts on top of AuthEmailView. In Moxy,
 * @OneExecution runs a call once and drops it, while @AddToEndSingle keeps only its latest call
 * for replay when a view attaches.
 */
package com.valvorix.betting.auth.presentation.screen.email_sign_in

import com.valvorix.betting.auth.presentation.screen.auth_email.AuthEmailView
import com.valvorix.betting.model.UserAuthModel

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface EmailSignInView : AuthEmailView {

    @OneExecution
    fun onAuthViaEmail(
        userModel: UserAuthModel,
        email: String,
        password: String,
    )

    @AddToEndSingle
    fun onInvalidLoginOrPasswordException()

    @AddToEndSingle
    fun onUserBannedAuthError(banUntil: String)

    @AddToEndSingle
    fun onInvalidLoginException()

    @AddToEndSingle
    fun onInvalidPasswordException()

    @AddToEndSingle
    fun hideKnownError()

    @AddToEndSingle
    fun checkSignUpButton()
}
