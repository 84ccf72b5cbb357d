/*
 * Runs the SMS-code step of verification: the user types a code, the send button activates only at
 * four characters, and a click passes the text to the presenter. The presenter answers through the
 * SmsVerificationView callbacks, which set the title, log analytics, toggle the progress dialog
 * and turn failures into toast messages. The resend label stays disabled behind a sixty-second
 * countdown held in compositeDisposable, which is restarted on each resend and ended early when
 * phone verification fails. The skip menu item leaves the flow through the host activity's exit
 * listener.
 */
package com.valvorix.betting.verification.presentation.screen.sms

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.databinding.FragmentSmsVerificationBinding
import com.valvorix.betting.enums.ToastResultStateEnum
import com.valvorix.betting.exceptions.InvalidPhoneNumberException
import com.valvorix.betting.exceptions.InvalidVerificationCodeException
import com.valvorix.betting.exceptions.OverLimitVerificationRequestsException
import com.valvorix.betting.exceptions.PhoneNumberExistsException
import com.valvorix.betting.ui.dialog.getSimpleProgressDialog
import com.valvorix.betting.utils.changeActivationStatusIfNeed
import com.valvorix.betting.utils.getColorFromAttr
import com.valvorix.betting.utils.showResultToast
import com.valvorix.betting.utils.textColorResource
import com.valvorix.betting.verification.presentation.screen.flow.VerificationExitListener
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

class SmsVerificationFragment :
    BaseMvpScopedFragment(R.layout.fragment_sms_verification),
    SmsVerificationView {

    /**
     * Set in onAttach only when the host activity implements the listener, and cleared in
     * onDetach; while it is null, the skip item logs its event but exits nothing.
     */
    private var exitListener: VerificationExitListener? = null

    private val viewBinding by viewBinding(vbFactory = FragmentSmsVerificationBinding::bind)

    /**
     * Resolved from the fragment's Koin scope; moxyPresenter keeps the instance across
     * configuration changes instead of creating one per view.
     */
    @OptIn(KoinInternalApi::class)
    private val presenter by moxyPresenter {
        getKoinScope().get<SmsVerificationPresenter>()
    }

    private val progressDialog by lazy {
        requireContext().getSimpleProgressDialog()
    }

    /**
     * Holds only the resend countdown; both resend-button methods clear it first so at most one
     * timer runs.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Empty string when the field has no text, so the length check and the presenter never receive
     * null.
     */
    private val editTextValue: String
        get() = viewBinding.etSmsCode.text?.toString().orEmpty()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        exitListener = context as? VerificationExitListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initTextInputLayout()
        initButton()
        initResendCodeButton()
    }

    override fun onResume() {
        super.onResume()
        analytics.screen(getScreenAnalytics())
    }

    override fun onDetach() {
        exitListener = null
        super.onDetach()
    }

    override fun getScreenAnalytics(): Map<String, Any> {
        return Screen.VERIFICATION.applyWithBiParams("telephone", "sms")
    }

    private fun initTextInputLayout() {
        with(viewBinding.etSmsCode) {
            // Logs the typing event every time the field gains focus, not once per screen.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) analytics.event(
                    Event.VERIFY_ACTION.applyWithBiParams(
                        "typing",
                        "code"
                    ), getScreenAnalytics()
                )
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit

                // Re-evaluates the send button after every edit, deletions included.
                override fun afterTextChanged(s: Editable?) {
                    checkButtonActivation()
                }
            })
        }
    }

    override fun onDestroy() {
        // Stops the countdown so no further ticks reach the resend label.
        compositeDisposable.dispose()
        progressDialog.dismiss()
        super.onDestroy()
    }

    private fun initToolbar() {
        with(viewBinding.toolbar) {
            setNavigationOnClickListener { requireActivity().onBackPressed() }
            inflateMenu(R.menu.menu_close)
            setOnMenuItemClickListener {
                analytics.event(Event.VERIFY.applyWithParam("skip"), getScreenAnalytics())
                exitListener?.exitVerification()
                true
            }
        }
    }

    /**
     * Fills the description with the phone number the presenter passes in.
     */
    override fun onSetTitle(phoneNumber: String) {
        viewBinding.txtVerificationDescription.text =
            getString(R.string.sms_verification_title, phoneNumber)
    }

    /**
     * Only logs the proceed event; nothing else in this fragment reacts to success.
     */
    override fun onSmsVerified() {
        analytics.event(
            Event.VERIFY_ACTION.applyWithBiParams(
                "proceed",
                "code"
            ), getScreenAnalytics()
        )
    }

    /**
     * Starts disabled; checkButtonActivation turns it on once the code has four characters.
     */
    private fun initButton() {
        with(viewBinding.btnSendCode) {
            isActivated = false
            isEnabled = false
            setOnClickListener {
                presenter.sendVerificationCode(editTextValue)
            }
        }
    }

    /**
     * The countdown starts as soon as the view is created, so the first resend is possible only
     * after it ends; each click restarts it before asking the presenter to resend.
     */
    private fun initResendCodeButton() {
        disableResendCodeButtonAndStartTimer()
        viewBinding.txtSendCodeAgain.setOnClickListener {
            analytics.event(
                Event.VERIFY_ACTION.applyWithBiParams(
                    "retry",
                    "code"
                ), getScreenAnalytics()
            )
            disableResendCodeButtonAndStartTimer()
            presenter.resendPhoneVerification()
        }
    }

    /**
     * Clearing cancels a running countdown, so its doOnComplete never fires and no later tick
     * overwrites the label.
     */
    private fun enableResendCodeButton() {
        compositeDisposable.clear()
        with(viewBinding.txtSendCodeAgain) {
            setText(R.string.resend_code)
            setTextColor(getColorFromAttr(context, R.attr.clInfo))
            isEnabled = true
        }
    }

    /**
     * The counter is a local var shared by the io-thread map and the main-thread subscriber, and
     * subscribe ignores the emitted item to read that counter after map has lowered it. Trace: the
     * first tick fires at once, map returns 60 and leaves 59, so the label reads 59; takeUntil
     * tests the counter after map runs, so the tick that lowers it from 1 to 0 ends the stream.
     */
    private fun disableResendCodeButtonAndStartTimer() {
        compositeDisposable.clear()
        with(viewBinding.txtSendCodeAgain) {
            isEnabled = false
            textColorResource(R.color.clTextMain)
            val period = 60
            var secondsBeforeCodeResent = period
            // Counts down once per second and re-enables the button when it reaches zero.
            compositeDisposable.add(
                Flowable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
                    .takeUntil { secondsBeforeCodeResent == 0 }
                    .map { secondsBeforeCodeResent-- }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete { enableResendCodeButton() }
                    .subscribe {
                        setText(
                            resources.getQuantityString(
                                R.plurals.resend_code_in,
                                secondsBeforeCodeResent,
                                secondsBeforeCodeResent
                            )
                        )
                    }
            )
        }
    }

    /**
     * Passes true only for exactly four characters, so a fifth character deactivates the button
     * again.
     */
    private fun checkButtonActivation() {
        viewBinding.btnSendCode.changeActivationStatusIfNeed(editTextValue.length == 4)
    }

    /**
     * Only a wrong-code error gets its own message; any other failure shows the generic retry
     * text.
     */
    override fun onSmsVerificationFailed(error: Throwable) {
        val messageRes =
            if (error is InvalidVerificationCodeException) R.string.incorrect_code
            else R.string.error_try_again
        viewBinding.txtToast.showResultToast(ToastResultStateEnum.FAIL, messageRes)
    }

    override fun onPhoneVerificationFailed(error: Throwable) {
        // Re-enables resend at once, cancelling the countdown, so a failed send can be retried
        // without waiting.
        enableResendCodeButton()
        val messageRes = when (error) {
            is InvalidPhoneNumberException -> R.string.wrong_phone_number
            is PhoneNumberExistsException -> R.string.number_in_use
            is OverLimitVerificationRequestsException -> R.string.code_request_over_limit
            else -> R.string.code_not_sent
        }
        viewBinding.txtToast.showResultToast(ToastResultStateEnum.FAIL, messageRes)
    }

    override fun onLoading(show: Boolean) {
        if (show) progressDialog.show()
        else progressDialog.dismiss()
    }

    companion object {
        fun newInstance() = SmsVerificationFragment()
    }
}
