/*
 * Exception whose constructor reports the error to an AuthEmailView before any throw happens.
 */
package com.valvorix.betting.exceptions

import com.valvorix.betting.view.AuthEmailView

class AuthException(code: String?, view: AuthEmailView) : RuntimeException() {
    init {
        // Only this exact code gets a specific callback; null or any other code falls through to
        // onInnerError.
        if (code == "invalid_email_or_password") {
            view.onInvalidEmailOrPasswordException()
        } else {
            view.onInnerError()
        }
    }
}
