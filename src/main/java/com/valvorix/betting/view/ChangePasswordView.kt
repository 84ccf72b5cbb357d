/*
 * Callback contract for a password change: the result model, or a connection-error callback.
 */
package com.valvorix.betting.view

import com.valvorix.betting.model.UserChangePasswordModel

interface ChangePasswordView : ErrorView {
    fun onChangePassword(user: UserChangePasswordModel)
    fun onChangePasswordConnectionError()
}
