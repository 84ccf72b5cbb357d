/*
 * Callback contract for email sign-in: a user on success, or one of two failure callbacks.
 */
package com.valvorix.betting.view

import com.valvorix.betting.model.UserModel

interface AuthEmailView : ErrorView {
    fun onInvalidEmailOrPasswordException()
    fun onAuthViaEmail(user: UserModel)
    fun onAuthViaEmailConnectionError()
}
