/*
 * Runs the email sign-in screen: the user types an email and password, and the fragment asks an
 * injected presenter to authenticate them. The validation listener interfaces get the input views
 * and error texts through the overridden properties, and their text watchers drive the sign-in
 * button's state. A click sends trimmed credentials to the presenter. The presenter reports back
 * through the AuthEmailView callbacks: success stores the user and tells the host activity, and
 * each failure shows a message and stops the button's progress.
 */
package com.valvorix.betting.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.android.material.textfield.TextInputLayout
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText

import com.google.gson.Gson
import com.valvorix.betting.R
import com.valvorix.betting.data.body.UserAuthEmailBody
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.di.subcomponent.user.auth.email.EmailModule
import com.valvorix.betting.listeners.EmailValidationListener
import com.valvorix.betting.listeners.OnAuthListener
import com.valvorix.betting.listeners.PasswordValidationListener
import com.valvorix.betting.model.UserModel
import com.valvorix.betting.presenter.impl.AuthEmailPresenterImpl
import com.valvorix.betting.utils.closeKeyboard
import com.valvorix.betting.utils.closeKeyboardAndBack
import com.valvorix.betting.utils.getTrimValue
import com.valvorix.betting.utils.PreferenceUtils
import com.valvorix.betting.view.AuthEmailView

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_sign_in.*

import org.jetbrains.anko.find
import org.jetbrains.anko.toast

class SignInFragment : BaseFragment(),
        AuthEmailView,
        EmailValidationListener,
        PasswordValidationListener {

    /**
     * Set in onAttach. It stays null when the host does not implement OnAuthListener, and then a
     * successful sign-in only saves the user.
     */
    private var listener: OnAuthListener? = null

    /**
     * Filled by injectDependencies; the sign-in click handler depends on it.
     */
    @Inject lateinit var presenter: AuthEmailPresenterImpl

    @Inject lateinit var utils: PreferenceUtils

    override fun getLayoutResource(): Int
        = R.layout.fragment_sign_in

    override fun onChangeEmail() {
        // A cleared email field shows no error, as with the password field.
        if (emailEditText.text.isNullOrBlank()) emailInputLayout.error = ""
    }

    /**
     * These overrides give the validation listeners the layout's views and messages, so the
     * listeners never look up views themselves.
     */
    override val emailEditText: EditText
        get() = etLogin

    override val emailInputLayout: TextInputLayout
        get() = tilLogin

    override fun getEmailError(): String
        = getString(R.string.auth_email_not_correct)

    override val passwordEditText: EditText
        get() = etPassword

    override val passwordInputLayout: TextInputLayout
        get() = tilPassword

    override val passwordError: String
        get() = getString(R.string.auth_password_not_full)


    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        applicationComponent
                .plus(EmailModule(this))
                .injectTo(this)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set up the toolbar title and navigation
        with(activity as Activity) {
            with(find<Toolbar>(R.id.tbInfo)) {
                title = getString(R.string.old_title_sign_in)
                // The icon and back handler are installed only when the toolbar has no navigation
                // icon yet, so an icon already set on the shared toolbar is kept.
                if (navigationIcon == null) {
                    setNavigationIcon(R.drawable.old_ic_back)
                    setNavigationOnClickListener { closeKeyboardAndBack(this@SignInFragment, view) }
                }
            }
        }
        // Add callbacks for validation output data
        btnSignIn.isEnabled = false
        // The button starts disabled, and these watchers validate each field as the user types.
        etLogin.addTextChangedListener(getValidEmailListener())
        etPassword.addTextChangedListener(getValidPasswordListener())
        // Adding a listener to the animation button
        btnSignIn.connect = arrayListOf(etLogin, etPassword)
        // Validity is checked again on click. The progress started here is stopped by each error
        // callback, but not on success.
        btnSignIn.setOnClickListener {
            view?.closeKeyboard()
            // Start sign in only when the input is valid
            if (isValid()) {
                btnSignIn.startProgress()
                // Both values are trimmed, so leading or trailing spaces are not sent.
                presenter.authViaEmail(UserAuthEmailBody(
                        etLogin.getTrimValue(), etPassword.getTrimValue()))
            }
        }
        // Adding a listener to the "forgot password" text view
        txtForgotPassword.setOnClickListener {
            // Hide keyboard
            view?.closeKeyboard()
            // Replace to password recover fragment
            with(fragmentManager.beginTransaction()) {
                // The animations apply in order to enter, exit, pop enter and pop exit. The
                // back-stack entry lets Back return to this screen.
                setCustomAnimations(R.anim.old_slide_in_right, R.anim.old_slide_out_left, R.anim.old_slide_in_left, R.anim.old_slide_out_right)
                replace(R.id.ltContainer, ResetPasswordFragment())
                addToBackStack(null)
                commit()
            }
        }
    }


    override fun onInnerError() {
        activity.toast(R.string.old_error_inner)
        btnSignIn.stopProgress()
    }

    /**
     * Called when the fragment is attached to its context.
     *
     * @param context host context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves null instead of throwing when the host lacks the interface.
        listener = context as? OnAuthListener
    }

    /**
     * The user is saved as Gson JSON before the host is notified, so the stored user exists when
     * onAuthExist runs.
     */
    override fun onAuthViaEmail(userModel: UserModel) {
        // Save user
        utils.user = Gson().toJson(userModel)
        // Notify that the user is authorized
        listener?.onAuthExist(userModel.userId)
    }

    override fun onAuthViaEmailConnectionError() {
        activity.toast(R.string.old_error_connection)
        btnSignIn.stopProgress()
    }

    /**
     * Checks email and password
     *
     * @return status
     */
    override fun isValid(): Boolean {
        // The password is checked only if the email passes.
        return isValidEmail() && isValidPassword
    }

    /**
     * Handle wrong credentials in sign in process
     */
    override fun onInvalidEmailOrPasswordException() {
        // A wrong email or a wrong password shows one error on the login field.
        tilLogin.error = getString(R.string.old_error_login)
        btnSignIn.stopProgress()
    }
}
