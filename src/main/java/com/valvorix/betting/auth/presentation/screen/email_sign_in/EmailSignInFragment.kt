/*
 * Drives an email-and-password sign-in screen in which the fragment collects input and shows
 * results while EmailSignInPresenter runs the request and decides which callback to fire. Each
 * edit in either field goes to the presenter, which either clears an error left by the last failed
 * attempt or asks the view to recheck the sign-in button. The button sends the trimmed fields only
 * when both pass validation. The presenter answers through the view callbacks, which show an
 * inline message and mark the fields, open a ban dialog, or store the user and call authSuccess.
 */
package com.valvorix.betting.auth.presentation.screen.email_sign_in

import android.os.Bundle
import android.text.Editable
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.auth.presentation.screen.auth_email.AuthEmailFragment
import com.valvorix.betting.listeners.TextChangeListener
import com.valvorix.betting.model.UserAuthModel
import com.valvorix.betting.ui.dialog.showErrorUserBannedDialog
import com.valvorix.betting.utils.ValidationUtils
import com.valvorix.betting.utils.changeActivationStatusIfNeed
import com.valvorix.betting.utils.closeKeyboard
import com.valvorix.betting.utils.getTrimValue
import com.valvorix.betting.utils.visible
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.inject

class EmailSignInFragment : AuthEmailFragment(), EmailSignInView {

    companion object {
        /**
         * The key written here must match the one firstRunMode reads; changing one without the
         * other silently falls back to false.
         */
        fun newInstance(firstRunMode: Boolean) = EmailSignInFragment().apply {
            arguments = Bundle().apply {
                putBoolean("arg_first_run", firstRunMode)
            }
        }
    }

    /**
     * Lazy, so the arguments are read only on first use, after the fragment has them; a missing
     * key yields false.
     */
    private val firstRunMode by lazy {
        requireArguments().getBoolean("arg_first_run", false)
    }

    private val presenter by moxyPresenter { inject<EmailSignInPresenter>().value }


    /**
     * With the flag set this gives the TOUR screen with ("auth", "email"), otherwise AUTH with
     * "email"; the same map tags the ban and password-reset events.
     */
    override fun getScreenAnalytics(): Map<String, Any> = if (firstRunMode) {
        Screen.TOUR.applyWithBiParams("auth", "email")
    } else {
        Screen.AUTH.applyWithParam("email")
    }

    override fun initUi() {
        with(viewBinding) {
            txtTitle.setText(R.string.auth_sign_in_title)
            txtFirstAdditionalAction.setText(R.string.restore_password)

            initInput()
            initBackButton()
            initSignInButton()
            initForgotPassword()
        }
    }

    /**
     * Resends the current trimmed fields without the isValid check and keyboard closing done by
     * the sign-in button.
     */
    override fun retryClick() {
        presenter.authByEmail(viewBinding.etLogin.getTrimValue(), viewBinding.etPassword.getTrimValue())
    }

    /**
     * Both checks must pass, so a well-formed email with a password that fails isValidPassword
     * still returns false and keeps the button inactive.
     */
    fun isValid(): Boolean {
        return ValidationUtils.isValidEmail(viewBinding.etLogin.getTrimValue()) &&
            ValidationUtils.isValidPassword(viewBinding.etPassword.getTrimValue())
    }

    override fun checkSignUpButton() {
        viewBinding.btnSign.changeActivationStatusIfNeed(isValid())
    }

    override fun onAuthViaEmail(userModel: UserAuthModel, email: String, password: String) {
        user = userModel
        authSuccess()
    }

    /**
     * A blank, non-null string puts each layout into its error state while the readable message
     * stays in txtError.
     */
    override fun onInvalidLoginOrPasswordException() {
        showKnownError(R.string.auth_invalid_email_or_password)
        viewBinding.tilLogin.error = " "
        viewBinding.tilPassword.error = " "
    }

    override fun onInvalidLoginException() {
        showKnownError(R.string.auth_invalid_email)
        viewBinding.tilLogin.error = " "
    }

    override fun onInvalidPasswordException() {
        showKnownError(R.string.auth_invalid_password)
        viewBinding.tilPassword.error = " "
    }

    override fun onUserBannedAuthError(banUntil: String) {
        requireContext().showErrorUserBannedDialog(banUntil) {
            // The BAN event is sent from the dialog callback, not when the dialog first opens.
            analytics.event(Event.BAN.apply(), getScreenAnalytics())
        }
    }

    override fun onDestroyView() {
        // The presenter is cleared while the view still exists, before the base class tears it
        // down.
        presenter.clear()
        super.onDestroyView()
    }

    private fun initForgotPassword() {

        with(viewBinding) {

            with(txtFirstAdditionalAction) {
                setText(R.string.restore_password)
                setOnClickListener {
                    // The keyboard is closed before the event and navigation to the restore
                    // screen.
                    root.closeKeyboard()
                    analytics.event(Event.AUTH_GO_TO.applyWithParam("password_reset"), getScreenAnalytics())
                    presenter.startRestorePassword(firstRunMode)
                }
            }

        }

    }

    /**
     * Disables the button until a later edit leads to hideKnownError, which re-evaluates it
     * against isValid.
     */
    private fun showKnownError(errorText: Int) {
        with(viewBinding) {
            txtError.visible(true)
            txtError.setText(errorText)
            btnSign.changeActivationStatusIfNeed(false)
        }
    }

    /**
     * Resets every error display, including the confirm field, then restores the button from
     * current validity.
     */
    override fun hideKnownError() {
        with(viewBinding) {

            txtError.visible(false)
            txtError.text = ""
            tilLogin.error = null
            tilPassword.error = null
            tilPasswordConfirm.error = null
            btnSign.changeActivationStatusIfNeed(isValid())

        }
    }

    private fun initBackButton() {
        with(viewBinding) {
            with(incToolbar) {
                txtBack.setOnClickListener {
                    presenter.navigateBack()
                }
            }
        }
    }

    private fun initSignInButton() {
        with(viewBinding) {
            with(btnSign) {
                // Starts inactive and disabled, then takes its state from the current field
                // values.
                isActivated = false
                isEnabled = false

                changeActivationStatusIfNeed(isValid())
                setOnClickListener {
                    view?.closeKeyboard()
                    // Rechecked on click, so a tap with invalid input does nothing beyond closing
                    // the keyboard.
                    if (isValid()) {
                        presenter.authByEmail(etLogin.getTrimValue(), etPassword.getTrimValue())
                    }
                }
            }
        }
    }

    private fun initInput() {
        with(viewBinding) {
            // One listener serves both fields; every edit defers to the presenter, which chooses
            // between clearing an error and rechecking the button.
            val textChangeListener = object : TextChangeListener {
                override fun afterTextChanged(editable: Editable?) {
                    presenter.checkKnownErrorState()
                }
            }

            etLogin.addTextChangedListener(textChangeListener)
            etPassword.addTextChangedListener(textChangeListener)
        }
    }
}
