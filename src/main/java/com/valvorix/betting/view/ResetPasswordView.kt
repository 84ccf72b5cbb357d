/*
 * Callback contract for a password reset: the result model, or a connection error.
 */
package com.valvorix.betting.view

import com.valvorix.betting.model.UserResetPasswordModel

interface ResetPasswordView : ErrorView {
    fun onResetPassword(user: UserResetPasswordModel)
    fun onResetPasswordConnectionError()
}
