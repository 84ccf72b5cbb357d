/*
 * Mixin for screens with an email field. The watcher from getValidEmailListener checks the field
 * on every text change and either shows getEmailError on the input layout or clears the error,
 * then calls onChangeEmail after the edit.
 */
package com.valvorix.betting.listeners

import android.text.Editable
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.valvorix.betting.utils.CustomWatcher
import com.valvorix.betting.utils.ValidationUtils
import com.valvorix.betting.utils.trimValue

interface EmailValidationListener {

    val emailEditText: EditText
    val emailInputLayout: TextInputLayout

    fun getEmailError(): String

    fun isValidEmail(): Boolean {
        return ValidationUtils.isValidEmail(emailEditText.trimValue)
    }

    fun onNotValidEmail() {
        emailInputLayout.error = getEmailError()
    }

    fun onEmailValid() {
        emailInputLayout.error = ""
    }

    fun onChangeEmail()

    fun getValidEmailListener(): CustomWatcher {
        return object : CustomWatcher() {
            /**
             * Validation runs in onTextChanged, before afterTextChanged, so the error state is
             * already updated when onChangeEmail fires.
             */
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isValidEmail()) {
                    onEmailValid()
                } else {
                    onNotValidEmail()
                }
            }

            override fun afterTextChanged(editable: Editable?) {
                onChangeEmail()
            }
        }
    }

    /**
     * The default isValid checks only the email field.
     */
    fun isValid(): Boolean {
        return isValidEmail()
    }

}
