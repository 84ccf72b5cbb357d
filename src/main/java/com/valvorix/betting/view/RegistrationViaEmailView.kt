/*
 * Callback contract for email registration: a user and StateResponse pair on success, two specific
 * rejection callbacks, or a connection error.
 */
package com.valvorix.betting.view

import com.valvorix.betting.data.net.response.StateResponse
import com.valvorix.betting.model.UserModel
import kotlin.Pair

interface RegistrationViaEmailView : ErrorView {
    fun onInvalidEmailException()
    fun onEmailInUseException()
    fun onRegistrationViaEmail(result: Pair<UserModel, StateResponse>)
    fun onRegistrationViaEmailConnectionError()
}
