/*
 * Lets the user request a password reset for an email address and shows the result. Each edit of
 * the email field checks the trimmed text, so the send button is active only for a valid address.
 * A click closes the keyboard and passes the email to the presenter. The presenter answers through
 * the view methods. Progress swaps the form for a loading overlay, and success shows a toast and
 * then leaves the screen. An unknown email shows a failure toast. Any other error replaces the
 * form with a full-screen error whose retry button sends the request again.
 */
package com.valvorix.betting.auth.presentation.screen.reset_password

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.databinding.FragmentForgotPasswordBinding
import com.valvorix.betting.databinding.LayoutFullScreenAuthErrorBinding
import com.valvorix.betting.enums.ToastResultStateEnum
import com.valvorix.betting.listeners.TextChangeListener
import com.valvorix.betting.utils.ValidationUtils
import com.valvorix.betting.utils.changeActivationStatusIfNeed
import com.valvorix.betting.utils.closeKeyboard
import com.valvorix.betting.utils.getTrimValue
import com.valvorix.betting.utils.showResultToast
import com.valvorix.betting.utils.visible
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode

class ResetPasswordFragment : BaseMvpScopedFragment(R.layout.fragment_forgot_password),
    ResetPasswordView {

    /**
     * Null until the first connection error. A ViewStub can be inflated only once, so this binding
     * is created once per view and reused for later errors.
     */
    private var errorViewBinding: LayoutFullScreenAuthErrorBinding? = null

    /**
     * Defaults to false when the flag is absent, which reports the regular restore screen.
     * requireArguments throws if no bundle was set, so the fragment must be built with
     * newInstance.
     */
    private val firstRunMode: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean(ARG_FIRST_RUN, false)
    }

    private val viewBinding: FragmentForgotPasswordBinding by viewBinding(FragmentForgotPasswordBinding::bind)

    val presenter: ResetPasswordPresenter by moxyPresenter { inject<ResetPasswordPresenter>().value }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    override fun onResume() {
        super.onResume()
        analytics.screen(getScreenAnalytics())
    }

    override fun getScreenAnalytics() =
        if (firstRunMode) Screen.TOUR_PASSWORD_RESTORE.apply() else Screen.RESTORE_PASSWORD.apply()

    override fun onDestroyView() {
        // The inflated error layout belongs to the view being destroyed. Its listener is cleared
        // and the binding dropped, and the next view inflates its own stub.
        errorViewBinding?.fabReply?.setOnClickListener(null)
        errorViewBinding = null
        super.onDestroyView()
    }

    override fun onInvalidEmailError() {
        with(viewBinding) {
            txtToast.showResultToast(ToastResultStateEnum.FAIL, R.string.error_email_not_found)
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        with(viewBinding) {
            // The form and the loading overlay are always shown in opposite states: true hides the
            // form and false brings it back.
            ltContent.visible(!visible)
            incLoading.root.visible(visible)
        }
    }

    override fun onResetPassword() {
        analytics.event(Event.RESTORE_PASSWORD.apply(), Screen.PROFILE.applyWithBiParams("type", "password"))
        // Disabled at once so the email cannot be sent again while the success toast is showing.
        // The toast callback then closes the keyboard and exits through the router.
        viewBinding.btnSend.isEnabled = false
        viewBinding.txtToast.showResultToast(ToastResultStateEnum.SUCCESS, R.string.email_send_successfully) {
            closeKeyboard(view)
            presenter.navigateBack()
        }
    }

    override fun onResetPasswordConnectionError() {
        // The stub is inflated only on the first error of this view, and later errors reuse that
        // layout.
        if (errorViewBinding == null) {
            initErrorLayout()
        }
        viewBinding.ltContent.visible(false)
        errorViewBinding?.root?.visible(true)
    }

    private fun initUi() {
        with(viewBinding) {
            var view = btnSend
            initButton(view)
            etEmail.addTextChangedListener(object : TextChangeListener {
                override fun afterTextChanged(editable: Editable?) {
                    btnSend.changeActivationStatusIfNeed(isValidEmail())
                }
            })

            incToolbar.txtBack.setOnClickListener {
                presenter.navigateBack()
            }
        }
    }

    private fun initButton(view: View) {
        with(view) {
            isActivated = false
            isEnabled = false
            // The button starts disabled and inactive, then takes the current validity, so it
            // matches any text already in the field before the user types.
            changeActivationStatusIfNeed(isValidEmail())
            setOnClickListener {
                view.closeKeyboard()
                resetPassword()
            }
        }
    }

    private fun resetPassword() {
        // Sends the same trimmed value that isValidEmail checks, so surrounding spaces neither
        // fail validation nor reach the request.
        presenter.resetPassword(viewBinding.etEmail.getTrimValue())
    }

    private fun isValidEmail(): Boolean {
        return ValidationUtils.isValidEmail(viewBinding.etEmail.getTrimValue())
    }

    private fun initErrorLayout() {
        errorViewBinding = LayoutFullScreenAuthErrorBinding.bind(viewBinding.vsError.inflate())
        errorViewBinding?.apply {
            fabReply.setOnClickListener {
                // Retry restores the form before sending, and the presenter's progress callback
                // then swaps it for the loading overlay.
                viewBinding.ltContent.visible(true)
                root.visible(false)
                resetPassword()
            }
        }
    }

    companion object {
        private const val ARG_FIRST_RUN = "arg_first_run"

        /**
         * Puts the first-run flag in the arguments bundle, where firstRunMode reads it.
         */
        fun newInstance(firstRun: Boolean): ResetPasswordFragment {
            return ResetPasswordFragment().apply {
                arguments = bundleOf(ARG_FIRST_RUN to firstRun)
            }
        }
    }
}
