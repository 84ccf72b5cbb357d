/*
 * Shared confirm-password checking for a screen that implements it. The watcher from
 * getValidConfirmPasswordListener checks the field on every edit and shows or clears the error on
 * the input layout, while the implementor decides what isValidConfirmPassword means.
 */
package com.valvorix.betting.listeners

import android.support.design.widget.TextInputLayout
import android.text.Editable
import android.widget.EditText

import com.valvorix.betting.utils.CustomWatcher
import com.valvorix.betting.utils.trimValue

/**
 * Interface for the confirm password validation logic
 */
interface ConfirmPasswordValidationListener {

    val confirmPasswordEditText: EditText

    val confirmPasswordInputLayout: TextInputLayout

    val confirmPasswordError: String

    fun checkConfirmField() = if (isValidConfirmPassword) onValidConfirmPassword() else onNotValidConfirmPassword()

    val isValidConfirmPassword: Boolean

    fun onValidConfirmPassword() {
        confirmPasswordInputLayout.error = ""
    }

    fun onNotValidConfirmPassword() {
        confirmPasswordInputLayout.error = confirmPasswordError
    }

    fun getValidConfirmPasswordListener() = object : CustomWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            checkConfirmField()
        }

        // This runs after onTextChanged for the same edit, so an error set for an empty field is
        // cleared straight away.
        override fun afterTextChanged(s: Editable) {
            onConfirmPasswordChange()
        }
    }

    fun onConfirmPasswordChange() {
        if (confirmPasswordEditText.trimValue.isEmpty()) confirmPasswordInputLayout.error = ""
    }

}
