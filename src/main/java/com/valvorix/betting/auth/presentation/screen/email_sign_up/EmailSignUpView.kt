/*
 * Declares the sign-up screen's view calls and, through annotations, the queue strategy each call
 * uses while no view is attached or when one re-attaches.
 */
package com.valvorix.betting.auth.presentation.screen.email_sign_up

import com.valvorix.betting.auth.presentation.screen.auth_email.AuthEmailView
import com.valvorix.betting.model.UserAuthModel
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface EmailSignUpView : AuthEmailView {
    /**
     * Marked one-execution so the registration result is delivered to a view once and never
     * replayed.
     */
    @OneExecution
    fun onRegistrationViaEmail(
        model: UserAuthModel,
        email: String,
        password: String
    )

    /**
     * These three annotations share the tag login_error, so the email-in-use, invalid-email and
     * bad-login messages replace one another rather than piling up for replay.
     */
    @StateStrategyType(tag = "login_error", value = AddToEndSingleTagStrategy::class)
    fun onEmailInUseException()

    @StateStrategyType(tag = "login_error", value = AddToEndSingleTagStrategy::class)
    fun onInvalidEmailException()

    @AddToEndSingle
    fun onPasswordConfirmInputIncorrect()

    @StateStrategyType(tag = "login_error", value = AddToEndSingleTagStrategy::class)
    fun onLoginInputIncorrect()

    @AddToEndSingle
    fun onPasswordInputIncorrect()

    @AddToEndSingle
    fun hideLoginError()

    @AddToEndSingle
    fun hidePasswordError()

    @AddToEndSingle
    fun hidePasswordConfirmError()

    @AddToEndSingle
    fun setSignUpButtonEnabled(enabled: Boolean)

    @AddToEndSingle
    fun setConfirmPasswordEnabled(enabled: Boolean)
}
