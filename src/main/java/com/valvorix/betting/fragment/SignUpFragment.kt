/*
 * Runs the email sign-up screen: it wires the email, password and confirmation fields to
 * validation listeners, then hands a valid email and password to the injected registration
 * presenter when the sign-up button is pressed. The presenter answers through the
 * RegistrationViaEmailView callbacks, which either show an error and stop the button's progress or
 * store the new session and notify the hosting activity. The field getters read the fragment's
 * inflated view, so they and the text listeners only work between view creation and view
 * destruction. The toolbar and the two text switchers belong to the activity and are reconfigured
 * here each time the view is created.
 */
package com.valvorix.betting.fragment

import android.content.Context
import android.os.Bundle
import com.google.android.material.textfield.TextInputLayout
import android.support.v7.widget.Toolbar
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.TextSwitcher

import com.google.gson.Gson
import com.valvorix.betting.R
import com.valvorix.betting.data.body.UserAuthEmailBody
import com.valvorix.betting.data.net.response.StateResponse
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.di.subcomponent.user.registration.RegistrationModule
import com.valvorix.betting.listeners.ConfirmPasswordValidationListener
import com.valvorix.betting.listeners.EmailValidationListener
import com.valvorix.betting.listeners.OnAuthListener
import com.valvorix.betting.listeners.PasswordValidationListener
import com.valvorix.betting.model.UserModel
import com.valvorix.betting.presenter.impl.RegistrationPresenterImpl
import com.valvorix.betting.utils.PreferenceUtils
import com.valvorix.betting.utils.closeKeyboard
import com.valvorix.betting.utils.closeKeyboardAndBack
import com.valvorix.betting.utils.getTrimValue
import com.valvorix.betting.view.RegistrationViaEmailView

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_sign_up.*
import kotlinx.android.synthetic.main.fragment_sign_up.view.*

import org.jetbrains.anko.find
import org.jetbrains.anko.toast

/**
 * Sign up screen
 */
class SignUpFragment : BaseFragment(),
    ConfirmPasswordValidationListener,
    EmailValidationListener,
    PasswordValidationListener,
    RegistrationViaEmailView {

    override fun getLayoutResource(): Int {
        return R.layout.fragment_sign_up
    }

    override fun getEmailError(): String {
        return getString(R.string.auth_email_not_correct)
    }

    override fun onChangeEmail() {
        // A cleared email field shows no error, as with the password field.
        if (emailEditText.text.isNullOrBlank()) emailInputLayout.error = ""
    }

    /**
     * These view getters use view!!, so reading any of them while the fragment has no view throws
     * a NullPointerException.
     */
    override val emailEditText: EditText get() {
        return view!!.etEmail
    }

    override val emailInputLayout: TextInputLayout get() {
        return view!!.tilEmail
    }

    override val passwordEditText: EditText get() {
        return view!!.etPassword
    }

    override val passwordInputLayout: TextInputLayout get() {
        return view!!.tilPassword
    }

    override val passwordError: String get() {
        return getString(R.string.auth_password_not_full)
    }

    override val confirmPasswordEditText: EditText get() {
        return view!!.etPasswordConfirm
    }

    override val confirmPasswordInputLayout: TextInputLayout get() {
        return view!!.tilPasswordConfirm
    }

    override val confirmPasswordError: String get() {
        return getString(R.string.auth_password_not_match)
    }

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        // Builds the registration subcomponent around this fragment as its view and fills the
        // present field through it.
        applicationComponent.plus(RegistrationModule(this)).injectTo(this)
    }

    private var listener: OnAuthListener? = null

    @Inject
    lateinit var present: RegistrationPresenterImpl

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host activity does not implement OnAuthListener, in which case a
        // successful registration is still stored but no one is notified.
        listener = context as? OnAuthListener
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = activity.find<Toolbar>(R.id.toolbar)
        toolbar.title = getString(R.string.old_title_sign_up)
        // The navigation icon and back handler are set only if the shared toolbar has none yet, so
        // an existing icon and its listener are left in place.
        if (toolbar.navigationIcon == null) {
            toolbar.setNavigationIcon(R.drawable.old_ic_back)
            toolbar.setNavigationOnClickListener {
                closeKeyboardAndBack(this, view = view)
            }
        }
        val txtDescription = activity.find<TextSwitcher>(R.id.txtDescription)
        val txtSignUp = activity.find<TextSwitcher>(R.id.txtSignUp)
        // The in and out animations are set before setText, so the text changes below slide in
        // from the right.
        txtDescription.setInAnimation(context, R.anim.old_slide_in_right)
        txtDescription.setOutAnimation(context, R.anim.old_slide_out_left)
        txtSignUp.setInAnimation(context, R.anim.old_slide_in_right)
        txtSignUp.setOutAnimation(context, R.anim.old_slide_out_left)
        txtSignUp.setText(getString(R.string.old_auth_sign_in))
        txtDescription.setText(getString(R.string.old_auth_have_account))
        btnSignUp.setConnect(arrayListOf(etEmail, etPassword, etPasswordConfirm))
        // Pressing the button hides the keyboard first, then sends the request only when every
        // field passes; the error callbacks below clear the button's progress state again.
        btnSignUp.setOnClickListener {
            if (view != null) {
                closeKeyboard(view)
            }
            if (isValid()) {
                btnSignUp.startProgress()
                present.registrationViaEmail(UserAuthEmailBody(etEmail.text.toString(), etPassword.text.toString()))
            }
        }
        // The confirmation field starts disabled, and onChangePassword enables it once the
        // password has any text.
        tilPasswordConfirm.isEnabled = false
        etPasswordConfirm.addTextChangedListener(getValidConfirmPasswordListener())
        etPassword.addTextChangedListener(getValidPasswordListener())
        etEmail.addTextChangedListener(getValidEmailListener())
        // Both password fields share one filter, while the email field is left unfiltered.
        etPassword.filters = arrayOf(spaceFilter)
        etPasswordConfirm.filters = arrayOf(spaceFilter)
    }

    // Rejects the whole input chunk if it contains any whitespace
    private val spaceFilter = InputFilter { source, start, end, _, _, _ ->
        var keepOriginal = true
        for (i in start until end) {
            if (Character.isWhitespace(source[i])) {
                keepOriginal = false
            }
        }
        // Returning null keeps the typed chunk as is, while an empty string drops all of it:
        // typing "a" is accepted, but pasting "ab c" inserts nothing because of the single space.
        if (keepOriginal)
            null
        else {
            ""
        }
    }

    override fun isValid(): Boolean {
        // && evaluates left to right, so the confirmation and password checks run only when
        // isValidEmail() returns true.
        return isValidEmail() && isValidConfirmPassword && isValidPassword
    }

    override fun onInnerError() {
        activity.toast(R.string.old_error_inner)
        btnSignUp.stopProgress()
    }

    override fun onRegistrationViaEmail(pair: Pair<UserModel, StateResponse>) {
        // Only the session in the response's second element is used; the first element is ignored
        // and a new UserModel is built from the user and session ids.
        val userId = pair?.second?.session?.userId
        val sessionId = pair?.second?.session?.sessionId
        val model = UserModel(userId, sessionId)
        // The model is saved as JSON in preferences before the listener is told, so the stored
        // session already exists when onAuthCreated runs; the button's progress is not stopped
        // here.
        PreferenceUtils(context).user = Gson().toJson(model)
        listener?.onAuthCreated(model.userId, email = etEmail.text.toString())
    }

    override fun onRegistrationViaEmailConnectionError() {
        activity.toast(R.string.old_error_connection)
        btnSignUp.stopProgress()
    }

    override val isValidConfirmPassword: Boolean get() {
        // Both sides are trimmed, so two empty fields count as matching: "" == "" gives true.
        return etPassword.getTrimValue() == etPasswordConfirm.getTrimValue()
    }

    override fun onChangePassword() {
        // Re-validates an already filled confirmation field, since a new password can turn an
        // earlier match into a mismatch or the reverse.
        if (etPasswordConfirm.getTrimValue().isNotEmpty()) {
            checkConfirmField()
        }
        // Uses the untrimmed text, so the confirmation field is enabled whenever the password
        // field holds any character.
        tilPasswordConfirm.isEnabled = etPassword.text.isNotEmpty()
        if (etPassword.getTrimValue().isEmpty()) {
            tilPassword.error = ""
        }
    }

    /**
     * Shows the message on the email layout and stops the button's progress so the form can be
     * submitted again.
     */
    override fun onEmailInUseException() {
        tilEmail.error = getString(R.string.old_error_email_invalid)
        btnSignUp.stopProgress()
    }

    /**
     * Like the callback above, puts the message on the email layout and returns the button from
     * its progress state.
     */
    override fun onInvalidEmailException() {
        tilEmail.error = getString(R.string.old_error_email_in_use)
        btnSignUp.stopProgress()
    }

}
