/*
 * Models the two auth events: a login carrying user data, and a logout.
 */
package com.valvorix.betting.auth.domain.model

import com.valvorix.betting.model.UserAuthModel

sealed class AuthEvent {

    data class LogIn(val userAuthModel: UserAuthModel) : AuthEvent()

    object LogOut : AuthEvent()
}
