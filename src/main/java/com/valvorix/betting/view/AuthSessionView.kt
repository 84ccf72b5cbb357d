/*
 * Callback contract for session checks: a user on success, or a connection-error callback.
 */
package com.valvorix.betting.view

import com.valvorix.betting.model.UserModel

interface AuthSessionView : ErrorView {
    fun onCheckSession(user: UserModel)
    fun onCheckSessionConnectionError()
}
