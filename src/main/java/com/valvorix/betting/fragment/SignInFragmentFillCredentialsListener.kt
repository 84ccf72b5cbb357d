package com.valvorix.betting.fragment

import android.view.View

import kotlinx.android.synthetic.main.fragment_sign_in.*

/**
 * Fills the email and password inputs with test credentials
 */
internal class SignInFragmentFillCredentialsListener(private val fragment: SignInFragment) : View.OnClickListener {
    override fun onClick(it: View?) {
        // Found inputs and fill
        fragment.etLogin?.setText("user@mail.example")
        fragment.etPassword?.setText("password")
    }
}
