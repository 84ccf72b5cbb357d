/*
 * Email sign-up screen: it collects a login, a password and a password confirmation, and hands
 * each edit to the presenter for checking. The presenter answers through the EmailSignUpView
 * callbacks, which show or clear the error for each field, enable the confirm field and enable the
 * sign-up button. Each watcher first validates its own field, then sends all three trimmed values
 * so the presenter can decide the button state. Sign-up and retry both send only the trimmed login
 * and password, and success is handed to the base class's signUpSuccess.
 */
package com.valvorix.betting.auth.presentation.screen.email_sign_up

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.LinearLayout
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.auth.presentation.screen.auth_email.AuthEmailFragment
import com.valvorix.betting.listeners.TextChangeListener
import com.valvorix.betting.model.UserAuthModel
import com.valvorix.betting.utils.changeActivationStatusIfNeed
import com.valvorix.betting.utils.closeKeyboard
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.getTrimValue
import com.valvorix.betting.utils.textColorResource
import com.valvorix.betting.utils.visible
import kotlin.LazyThreadSafetyMode
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.inject

class EmailSignUpFragment : AuthEmailFragment(), EmailSignUpView {

    /**
     * Read once from the arguments that newInstance always sets; it is false if the key is absent.
     */
    private val firstRunMode: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean(ARG_FIRST_RUN, false)
    }

    private val presenter by moxyPresenter {
        inject<EmailSignUpPresenter>().value
    }

    /**
     * These error strings are resolved lazily because getString needs the fragment to be attached,
     * which is not true while its properties are first set up.
     */
    private val passwordNotMatchError: String by lazy(LazyThreadSafetyMode.NONE) {
        getString(R.string.auth_password_not_match)
    }

    private val passwordIncorrectError: String by lazy(LazyThreadSafetyMode.NONE) {
        getString(R.string.auth_password_short_error)
    }

    private val loginIncorrectError: String by lazy(LazyThreadSafetyMode.NONE) {
        getString(R.string.auth_email_not_correct)
    }

    private val emailInUserError: String by lazy(LazyThreadSafetyMode.NONE) {
        getString(R.string.auth_registration_email_in_use)
    }

    private val emailInvalidError: String by lazy(LazyThreadSafetyMode.NONE) {
        getString(R.string.auth_registration_invalid_email)
    }

    // Rejects any input chunk that contains whitespace
    private val spaceFilter = InputFilter { source: CharSequence, start: Int, end: Int, _: Spanned?, _: Int, _: Int ->
        val indexes = mutableListOf<Int>()
        for (index: Int in (start until end)) {
            if (source[index].isWhitespace()) indexes.add(index)
        }
        // Returning null keeps the edit as typed, while returning an empty string drops the whole
        // inserted chunk. For example, pasting "ab c" finds whitespace at index 2, so nothing at
        // all is inserted, not just the space.
        if (indexes.isEmpty()) null else ""
    }

    /**
     * First-run mode reports the tour screen with "sign_up" and "email", and otherwise the sign-up
     * screen with "email".
     */
    override fun getScreenAnalytics() = if (firstRunMode) {
        Screen.TOUR.applyWithBiParams(
            param1 = "sign_up",
            param2 = "email"
        )
    } else Screen.SIGN_UP.applyWithParam(
        param = "email"
    )

    override fun initUi(): Unit = with(viewBinding) {
        txtTitle.setText(R.string.auth_sign_up_title)
        initConfirm()
        initPassword()
        initLogin()
        initBackButton()
        initSignUpButton()
        initBackListener()
        initPrivacyAndRules()
    }

    /**
     * The returned model and credentials are not used here; the base class handles the success
     * flow.
     */
    override fun onRegistrationViaEmail(model: UserAuthModel, email: String, password: String) {
        signUpSuccess()
    }

    override fun onEmailInUseException() = with(viewBinding) {
        // A blank but non-null error puts the field into its error state, while the message text
        // goes to the separate txtLoginError view.
        tilLogin.error = " "
        txtLoginError.visible(true)
        txtLoginError.text = emailInUserError
    }

    override fun onInvalidEmailException() = with(viewBinding) {
        tilLogin.error = " "
        txtLoginError.visible(true)
        txtLoginError.text = emailInvalidError
    }

    override fun onLoginInputIncorrect() = with(viewBinding) {
        tilLogin.error = " "
        txtLoginError.text = loginIncorrectError
        txtLoginError.visible(true)
    }

    override fun hideLoginError() = with(viewBinding) {
        tilLogin.error = null
        txtLoginError.text = ""
        txtLoginError.visible(false)
    }

    override fun onPasswordInputIncorrect() = with(viewBinding) {
        tilPassword.error = " "
        txtPasswordError.text = passwordIncorrectError
        txtPasswordError.visible(true)
    }

    override fun hidePasswordError() = with(viewBinding) {
        tilPassword.error = null
        txtPasswordError.text = ""
        txtPasswordError.visible(false)
    }

    /**
     * Called by the presenter, so the confirmation field can only be edited once the presenter
     * allows it.
     */
    override fun setConfirmPasswordEnabled(enable: Boolean) {
        viewBinding.etPasswordConfirm.isEnabled = enable
    }

    override fun onPasswordConfirmInputIncorrect() = with(viewBinding) {
        tilPasswordConfirm.error = " "
        txtError.text = passwordNotMatchError
        txtError.visible(true)
    }

    override fun hidePasswordConfirmError() = with(viewBinding) {
        tilPasswordConfirm.error = null
        txtError.text = ""
        txtError.visible(false)
    }

    override fun setSignUpButtonEnabled(enable: Boolean) = with(viewBinding) {
        btnSign.changeActivationStatusIfNeed(enable)
    }

    /**
     * Repeats sign-up with whatever the fields hold now, trimmed the same way as a button click.
     */
    override fun retryClick() {
        presenter.signUp(
            viewBinding.etLogin.getTrimValue(),
            viewBinding.etPassword.getTrimValue()
        )
    }

    override fun onDestroyView() {
        // The presenter is cleared before the base class tears down the view.
        presenter.clear()
        super.onDestroyView()
    }

    private fun initBackButton() {
        viewBinding.incToolbar.txtBack.setOnClickListener {
            presenter.navigateBack()
        }
    }

    private fun initBackListener() {
        viewBinding.incToolbar.txtBack.setOnClickListener {
            presenter.navigateBack()
        }
    }

    private fun initConfirm() = with(viewBinding) {
        tilPasswordConfirm.visible(true)
        txtPasswordConfirm.visible(true)
        etPasswordConfirm.visible(true)
        // Assigning a new array replaces any filters the field already had, so the confirmation
        // field only has the whitespace filter.
        etPasswordConfirm.filters = arrayOf(spaceFilter)
        etPasswordConfirm.addTextChangedListener(object : TextChangeListener {
            override fun afterTextChanged(s: Editable?) {
                // The confirmation is compared with the current password text, so editing only the
                // confirmation still checks it against the latest password.
                presenter.checkConfirmError(
                    etPassword.getTrimValue(),
                    s.toString().trim()
                )
                // Runs after the field check so the button state reflects every field, not just
                // this one.
                checkSignUpButton()
            }
        })
    }

    private fun initPassword() = with(viewBinding) {
        etPassword.filters = arrayOf(spaceFilter)
        etPassword.addTextChangedListener(object : TextChangeListener {
            override fun afterTextChanged(s: Editable?) {
                presenter.checkPasswordError(s.toString().trim())
                checkSignUpButton()
            }
        })
    }

    /**
     * The login field gets no whitespace filter; spaces can be typed, but the value is trimmed
     * before every check.
     */
    private fun initLogin() = with(viewBinding) {
        etLogin.addTextChangedListener(object : TextChangeListener {
            override fun afterTextChanged(s: Editable?) {
                presenter.checkLoginError(s.toString().trim())
                checkSignUpButton()
            }
        })
    }

    private fun initPrivacyAndRules() = with(viewBinding) {
        txtFirstAdditionalAction.apply {
            // This cast assumes the view sits inside a LinearLayout; the margins are kept except
            // the bottom, which is set to 0.
            val params = layoutParams as LinearLayout.LayoutParams
            params.setMargins(
                params.marginStart,
                params.topMargin,
                params.marginEnd,
                0
            )
            layoutParams = params
            textColorResource(R.color.clTextDark)
            setText(R.string.auth_terms_of_use_description)
        }
        initRules()
        initPrivacy()
    }

    private fun initRules() = with(viewBinding) {
        txtSecondAdditionalAction.apply {
            visible(true)
            setOnClickListener {
                presenter.showRules()
            }
        }
    }

    private fun initPrivacy() = with(viewBinding) {
        txtThirdAdditionalAction.apply {
            val privacyValue = getString(R.string.auth_privacy_policy)
            // Colors the text up to the first space
            val privacySpan = SpannableString(privacyValue).apply {
                val color = requireContext().getColorFromRes(R.color.clTextDark)
                setSpan(ForegroundColorSpan(color), 0, indexOf(" "), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            text = privacySpan
            visible(true)
            setOnClickListener {
                presenter.showPrivacy()
            }
        }
    }

    private fun initSignUpButton() = with(viewBinding){
        btnSign.apply {
            setText(R.string.auth_sign_up)
            // The button starts inactive and disabled until the presenter enables it through
            // setSignUpButtonEnabled.
            isActivated = false
            isEnabled = false
            changeActivationStatusIfNeed(false)

            setOnClickListener {
                // Closes the keyboard before sign-up; the confirmation value is not sent, only
                // checked while typing.
                closeKeyboard(root)
                presenter.signUp(etLogin.getTrimValue(), etPassword.getTrimValue())
            }
        }
    }

    private fun checkSignUpButton() = with(viewBinding) {
        // All three trimmed values go to the presenter, which calls back setSignUpButtonEnabled
        // with the result.
        presenter.checkSignUpButton(
            etLogin.getTrimValue(),
            etPassword.getTrimValue(),
            etPasswordConfirm.getTrimValue()
        )
    }

    companion object {
        private const val ARG_FIRST_RUN = "arg_first_run"
        /**
         * The first-run flag goes into the arguments bundle so firstRunMode can read it later.
         */
        fun newInstance(firstRunMode: Boolean) = EmailSignUpFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_FIRST_RUN, firstRunMode)
            }
        }
    }
}
