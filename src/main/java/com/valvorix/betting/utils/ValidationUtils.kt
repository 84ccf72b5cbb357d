/*
 * Checks email format, password length and password confirmation.
 */
package com.valvorix.betting.utils

import android.text.TextUtils
import android.util.Patterns

object ValidationUtils {
    /**
     * The shortest password accepted.
     */
    const val MIN_NUMBER_OF_CHARACTERS = 6

    fun isValidEmail(email: CharSequence): Boolean {
        // Empty input fails, and the pattern must match the whole text.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun isValidPassword(password: CharSequence): Boolean {
        return password.length >= MIN_NUMBER_OF_CHARACTERS
    }

    fun isValidConfirmPassword(original: String, confirm: String): Boolean {
        // Both values are trimmed, so surrounding spaces never cause a mismatch.
        return original.trim() == confirm.trim()
    }
}
