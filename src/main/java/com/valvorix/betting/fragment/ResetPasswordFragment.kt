/*
 * Lets the user request a password reset by email. Input is checked through the
 * EmailValidationListener contract, using the email field, its layout and the error text given
 * here, and a valid email is sent to the injected presenter. The presenter reports back through
 * the ResetPasswordView callbacks, and each result is shown as a toast. injectDependencies must
 * run before the send button is used, since the presenter exists only after injection.
 */
package com.valvorix.betting.fragment

import android.os.Bundle
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText

import com.valvorix.betting.R
import com.valvorix.betting.data.body.UserResetPasswordBody
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.di.subcomponent.user.password.reset.ResetModule
import com.valvorix.betting.listeners.EmailValidationListener
import com.valvorix.betting.model.UserResetPasswordModel
import com.valvorix.betting.presenter.impl.ResetPasswordPresenterImpl
import com.valvorix.betting.ui.clipbutton.ClipButton
import com.valvorix.betting.utils.closeKeyboard
import com.valvorix.betting.utils.closeKeyboardAndBack
import com.valvorix.betting.view.ResetPasswordView

import javax.inject.Inject

import org.jetbrains.anko.find
import org.jetbrains.anko.toast

class ResetPasswordFragment : BaseFragment(), EmailValidationListener, ResetPasswordView {

    /**
     * Reading it before injectDependencies has run throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: ResetPasswordPresenterImpl

    override fun getLayoutResource(): Int = R.layout.fragment_reset_password

    /**
     * The message the validation listener shows for a bad email.
     */
    override fun getEmailError(): String = getString(R.string.auth_email_not_correct)
    override fun onChangeEmail() {
        // A cleared email field shows no error, as with the password field.
        if (emailEditText.text.isNullOrBlank()) emailInputLayout.error = ""
    }

    /**
     * These getters look the views up on each read, so they work only while the fragment's view
     * exists.
     */
    override val emailEditText: EditText get() = view.findViewById(R.id.etEmail) as TextInputEditText
    override val emailInputLayout: TextInputLayout get() = view.findViewById(R.id.tilEmail) as TextInputLayout

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        // Builds a subcomponent with a ResetModule holding this fragment, then injects this
        // fragment's members, including the presenter.
        applicationComponent.plus(ResetModule(this)).injectTo(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A back icon and handler are added only when the shared toolbar has no navigation icon,
        // so existing navigation is kept.
        activity.find<Toolbar>(R.id.toolbar).apply {
            title = getString(R.string.old_title_reset_password)
            if (navigationIcon == null) {
                setNavigationIcon(R.drawable.old_ic_back)
                setNavigationOnClickListener { closeKeyboardAndBack(view) }
            }
        }

        (getView().findViewById(R.id.etEmail) as TextInputEditText).addTextChangedListener(getValidEmailListener())

        (getView().findViewById(R.id.btnSend) as ClipButton).setConnect(arrayListOf<TextInputEditText>(getView().findViewById(R.id.etEmail) as TextInputEditText))

        (getView().findViewById(R.id.btnSend) as ClipButton).setOnClickListener {
            // The keyboard closes on every tap, even when validation then fails.
            view?.closeKeyboard()

            // No request is sent while the email is invalid.
            if (isValid()) {
                presenter.resetPassword(
                        UserResetPasswordBody((getView().findViewById(R.id.etEmail) as TextInputEditText).text.toString())
                )
            }
        }
    }

    override fun onResetPassword(model: UserResetPasswordModel) {
        // Shows the sent field as text, such as "true" or "false", rather than a message.
        activity.toast(model?.sent.toString())
    }

    override fun onResetPasswordConnectionError() {
        activity.toast(getString(R.string.connection_error_oops))
    }

    /**
     * Inner errors show the same message as connection errors.
     */
    override fun onInnerError() {
        activity.toast(getString(R.string.connection_error_oops))
    }
}
