/*
 * Runs the phone step of verification. It waits for the presenter to deliver the country codes,
 * then fills the code drop-down and wires the phone field. The send button turns on once enough
 * characters are typed. A click sends only the local number, because the chosen code position
 * reaches the presenter separately. The presenter drives the progress dialog, the failure toast
 * and the retry dialog when loading codes fails. The toolbar close item hands the exit to the host
 * activity when that activity implements VerificationExitListener.
 */
package com.valvorix.betting.verification.presentation.screen.phone

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.databinding.FragmentPhoneVerificationBinding
import com.valvorix.betting.enums.ToastResultStateEnum
import com.valvorix.betting.exceptions.InvalidPhoneNumberException
import com.valvorix.betting.exceptions.OverLimitVerificationRequestsException
import com.valvorix.betting.exceptions.PhoneNumberExistsException
import com.valvorix.betting.ui.dialog.getSimpleProgressDialog
import com.valvorix.betting.ui.dialog.showErrorNoInternetDialog
import com.valvorix.betting.utils.changeActivationStatusIfNeed
import com.valvorix.betting.utils.closeKeyboard
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.showResultToast
import com.valvorix.betting.verification.presentation.screen.flow.VerificationExitListener
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.inject

class PhoneVerificationFragment : BaseMvpScopedFragment(R.layout.fragment_phone_verification),
    PhoneVerificationView {

    /**
     * Holds the host only while the fragment is attached. It stays null when the host does not
     * implement the listener, and the close item then only logs its event.
     */
    private var exitListener: VerificationExitListener? = null

    /**
     * Binds through requireView(), so it may only be read while the fragment's view exists.
     */
    private val viewBinding: FragmentPhoneVerificationBinding by viewBinding({
        FragmentPhoneVerificationBinding.bind(requireView())
    })

    /**
     * Moxy calls this factory when it needs a presenter instance, and Koin supplies that instance.
     */
    private val presenter: PhoneVerificationPresenter by moxyPresenter {
        inject<PhoneVerificationPresenter>().value
    }

    /**
     * Created on first use. onDestroy calls dismiss, so the dialog is created then even if it was
     * never shown; requireContext still works there because onDetach comes after onDestroy.
     */
    private val progressDialog by lazy {
        requireContext().getSimpleProgressDialog()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        exitListener = context as? VerificationExitListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        // The inputs are not wired here; they wait for onSetPhoneCodes because the code list
        // arrives asynchronously.
        initButton()
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen on every resume, so coming back to this screen logs it again.
        analytics.screen(getScreenAnalytics())
    }

    override fun onDetach() {
        exitListener = null
        super.onDetach()
    }

    /**
     * The same screen value is passed as context with every event this fragment logs.
     */
    override fun getScreenAnalytics() = Screen.VERIFICATION.applyWithParam("telephone")

    override fun onDestroy() {
        progressDialog.dismiss()
        super.onDestroy()
    }

    private fun initToolbar() {
        viewBinding.toolbar.also {
            it.setNavigationOnClickListener { requireActivity().onBackPressed() }
            with(it) {
                inflateMenu(R.menu.menu_close)
                setOnMenuItemClickListener {
                    // Any item of menu_close triggers the exit, and returning true marks the click
                    // as handled.
                    analytics.event(Event.VERIFY.applyWithParam("skip"), getScreenAnalytics())
                    exitListener?.exitVerification()
                    true
                }
            }
        }
    }

    /**
     * Runs each time the presenter delivers the code list, not during view creation.
     */
    private fun initInputs(list: List<String>) {
        viewBinding.etPhoneCode.apply {
            // The list must not be empty, because first() throws on an empty list. The first code
            // is shown as the default when no code is shown yet.
            if (text.isNullOrEmpty()) setText(list.first())
            initDropDown(this, list)
        }
        viewBinding.etPhone.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // Re-checks the button after every edit; for example, typing the seventh character
                // enables it.
                override fun afterTextChanged(editable: Editable?) {
                    checkButtonActivation()
                }
            })
            // Gaining focus logs a typing event, and losing focus hides the keyboard.
            setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    analytics.event(
                        Event.VERIFY_ACTION.applyWithBiParams("typing", "telephone"),
                        getScreenAnalytics()
                    )
                } else {
                    v.closeKeyboard()
                }
            }
        }
    }

    private fun initButton() {
        viewBinding.btnSendPhone.apply {
            // Starts fully off, then the check applies the real state, for example for text
            // already present in the field.
            isEnabled = false
            isActivated = false
            checkButtonActivation()
            // Reads the number at click time and sends only the local part without the code.
            setOnClickListener { presenter.sendPhoneVerification(phoneNumber) }
        }
    }

    private fun checkButtonActivation() {
        // Counts characters, not digits. For example, "12345" (5) leaves the button off and
        // "1234567" (7) turns it on.
        viewBinding.btnSendPhone.changeActivationStatusIfNeed(phoneNumber.length >= 7)
    }

    private fun initDropDown(view: AutoCompleteTextView, list: List<String>) {
        view.apply {
            // dip converts dp to pixels, so the list height scales with screen density.
            dropDownHeight = dip(122)
            dropDownVerticalOffset = dip(2)
            setDropDownBackgroundResource(R.drawable.bg_codes_menu)
            // The selected code's position in the whole list (the drop-down shows it filtered by
            // what is typed) goes to the presenter, and the send request carries only the local number.
            setOnItemClickListener { parent, _, position, _ -> setCurrentCodePosition(list.indexOf(parent.getItemAtPosition(position))) }
            setAdapter(
                ArrayAdapter(requireContext(), R.layout.item_code_number, list)
            )
        }
    }

    /**
     * Never null; yields an empty string when the field has no text.
     */
    private val phoneNumber: String
        get() = viewBinding.etPhone.text?.toString().orEmpty()

    private fun setCurrentCodePosition(position: Int) {
        presenter.setCurrentCodePosition(position)
    }

    override fun onPhoneVerified() {
        // Only logs the event; the presenter handles navigation to the SMS step.
        analytics.event(Event.VERIFY_ACTION.applyWithBiParams("send", "code"), getScreenAnalytics())
    }

    override fun onPhoneVerificationFailed(error: Throwable) {
        // Known exceptions map to specific messages, and any other error shows the generic
        // code_not_sent text.
        viewBinding.txtToast.showResultToast(
            ToastResultStateEnum.FAIL,
            when (error) {
                is InvalidPhoneNumberException -> R.string.wrong_phone_number
                is PhoneNumberExistsException -> R.string.number_in_use
                is OverLimitVerificationRequestsException -> R.string.code_request_over_limit
                else -> R.string.code_not_sent
            }
        )
    }

    override fun onLoading(loading: Boolean) {
        // The presenter calls this only when the loading flag actually changes.
        if (loading) progressDialog.show() else progressDialog.dismiss()
    }

    override fun onSetPhoneCodes(list: List<String>) {
        initInputs(list)
    }

    override fun onSetPhonesError() {
        // The dialog's retry action reruns the code request on the presenter.
        requireContext().showErrorNoInternetDialog(presenter::getPhoneCodes, isCancelVisible = false)
    }

    companion object {
        fun newInstance(): PhoneVerificationFragment = PhoneVerificationFragment()
    }
}
