/*
 * Default password checking for a screen that implements it. The watcher from
 * getValidPasswordListener shows passwordError while the text is shorter than
 * ValidationUtils.MIN_NUMBER_OF_CHARACTERS and clears it otherwise.
 */
package com.valvorix.betting.listeners

import android.support.design.widget.TextInputLayout
import android.text.Editable
import android.widget.EditText

import com.valvorix.betting.utils.CustomWatcher
import com.valvorix.betting.utils.ValidationUtils
import com.valvorix.betting.utils.trimValue

/**
 * Interface for the main password validation logic
 */
interface PasswordValidationListener {

    val passwordEditText: EditText

    val passwordInputLayout: TextInputLayout

    val passwordError: String

    /**
     * Counts the raw length, so spaces count toward the minimum, while onChangePassword tests
     * trimValue.
     */
    val isValidPassword: Boolean
        get() = passwordEditText.length() >= ValidationUtils.MIN_NUMBER_OF_CHARACTERS

    fun onValidPassword() {
        passwordInputLayout.error = ""
    }

    fun onNotValidPassword() {
        passwordInputLayout.error = passwordError
    }

    fun getValidPasswordListener() = object : CustomWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (isValidPassword) onValidPassword() else onNotValidPassword()
        }

        // This is called after onTextChanged, so a field whose trimValue is empty ends up with no
        // error.
        override fun afterTextChanged(s: Editable) {
            onChangePassword()
        }
    }

    fun onChangePassword() {
        if (passwordEditText.trimValue.isEmpty()) passwordInputLayout.error = ""
    }

}
