/*
 * Exception whose constructor notifies a RegistrationViaEmailView, choosing the callback from the
 * error code.
 */
package com.valvorix.betting.exceptions

import com.valvorix.betting.view.RegistrationViaEmailView

class RegistrationException(code: String?, view: RegistrationViaEmailView) : RuntimeException() {
    init {
        // Codes must match exactly, so null or any unlisted code, including differently cased
        // ones, calls onInnerError.
        when (code) {
            "invalid_email" -> view.onInvalidEmailException()
            "email_in_use" -> view.onEmailInUseException()
            else -> view.onInnerError()
        }
    }
}
