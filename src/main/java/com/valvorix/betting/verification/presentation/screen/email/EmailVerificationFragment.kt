/*
 * Email verification screen: it shows the user's email, asks the presenter to send a verification
 * email when the button is pressed, and renders the presenter's callbacks as success or failure
 * toasts and a progress dialog. The close menu item logs a skip event and, if the hosting context
 * is a VerificationExitListener, asks it to leave verification. Screen and action analytics are
 * tagged with the email screen parameter.
 */
package com.valvorix.betting.verification.presentation.screen.email

import android.content.Context
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.databinding.FragmentEmailVerificationBinding
import com.valvorix.betting.enums.ToastResultStateEnum
import com.valvorix.betting.ui.dialog.getSimpleProgressDialog
import com.valvorix.betting.utils.showResultToast
import com.valvorix.betting.verification.presentation.screen.flow.VerificationExitListener
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.inject

class EmailVerificationFragment : BaseMvpScopedFragment(R.layout.fragment_email_verification),
    EmailVerificationView {

    companion object {
        fun newInstance(): EmailVerificationFragment {
            return EmailVerificationFragment()
        }
    }

    private val viewBinding: FragmentEmailVerificationBinding by viewBinding(FragmentEmailVerificationBinding::bind)

    /**
     * Moxy keeps this presenter across configuration changes; Koin supplies the instance the first
     * time.
     */
    private val presenter by moxyPresenter { inject<EmailVerificationPresenter>().value }

    /**
     * Created on first use, so it is built only once a context is attached.
     */
    private val progressDialog: MaterialDialog by lazy { requireContext().getSimpleProgressDialog() }

    private var exitListener: VerificationExitListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener leaves this null, and closing then only logs
        // the analytics event.
        exitListener = context as? VerificationExitListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initButton()
    }

    override fun onResume() {
        super.onResume()
        analytics.screen(getScreenAnalytics())
    }

    override fun onDetach() {
        // Cleared so the fragment holds no reference to the detached host.
        exitListener = null
        super.onDetach()
    }

    override fun getScreenAnalytics(): Map<String, Any> {
        return Screen.VERIFICATION.applyWithParam("email")
    }

    override fun onDestroy() {
        // Dismissed so the dialog is not left showing after the fragment is gone.
        progressDialog.dismiss()
        super.onDestroy()
    }

    private fun initToolbar() {
        viewBinding.toolbar.apply {
            setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
            inflateMenu(R.menu.menu_close)
            // Any item in the inflated menu triggers the skip path; returning true marks the click
            // as handled.
            setOnMenuItemClickListener {
                analytics.event(Event.VERIFY.applyWithParam("skip"), getScreenAnalytics())
                exitListener?.exitVerification()
                return@setOnMenuItemClickListener true
            }
        }
    }

    private fun initButton() {
        viewBinding.btnSendEmail.setOnClickListener {
            analytics.event(Event.VERIFY_ACTION.applyWithBiParams("proceed", "email"), getScreenAnalytics())
            presenter.sendEmailVerification()
        }
    }

    override fun onSetEmail(email: String) {
        viewBinding.txtEmail.text = email
    }

    override fun onEmailVerificationSent() {
        viewBinding.txtToast.showResultToast(
            postLifeState = ToastResultStateEnum.SUCCESS,
            message = R.string.email_send_successfully
        )
    }

    override fun onEmailVerificationError() {
        viewBinding.txtToast.showResultToast(
            postLifeState = ToastResultStateEnum.FAIL,
            message = R.string.error_try_again
        )
    }

    /**
     * Called by the presenter to toggle the blocking progress dialog.
     */
    override fun onLoading(isLoading: Boolean) {
        if (isLoading) progressDialog.show()
        else progressDialog.dismiss()
    }
}
