/*
 * Shows the result screen after an email or phone check and hands the exit decision to its
 * presenter. The type comes from the fragment arguments written by newInstance. It picks the
 * description text and feeds the screen analytics sent on each resume. The forward button asks the
 * presenter whether more checks remain. If none remain, the presenter calls exitVerification,
 * which is passed on to the hosting context when that context implements VerificationExitListener.
 */
package com.valvorix.betting.verification.presentation.screen.success

import android.content.Context
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.databinding.FragmentVerificationSuccessBinding
import com.valvorix.betting.verification.domain.model.VerificationType
import com.valvorix.betting.verification.presentation.screen.flow.VerificationExitListener
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.inject

class SuccessVerificationFragment : BaseMvpScopedFragment(R.layout.fragment_verification_success),
    SuccessVerificationView {
    private val viewBinding by viewBinding(FragmentVerificationSuccessBinding::bind)

    private val presenter by moxyPresenter { inject<SuccessVerificationPresenter>().value }

    private var verificationExitListener: VerificationExitListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener leaves this null, and exitVerification then
        // does nothing.
        verificationExitListener = context as? VerificationExitListener
    }

    private val verificationType by lazy {
        // Missing arguments or a missing key fall back to EMAIL, so the email text and email
        // analytics value are used.
        arguments?.getParcelable<VerificationType>("verification_type") ?: VerificationType.EMAIL
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitle()
        initButton()
    }

    override fun onResume() {
        super.onResume()
        analytics.screen(getScreenAnalytics())
    }

    override fun getScreenAnalytics(): Map<String, Any> = Screen.VERIFICATION.applyWithBiParams(
        verificationType.analyticsValue,
        "successful"
    )

    override fun onDetach() {
        // Cleared before the fragment leaves its host so no reference to the old context is kept.
        verificationExitListener = null
        super.onDetach()
    }

    private fun initButton() {
        viewBinding.btnForward.setOnClickListener {
            presenter.checkVerificationStatusAndExit()
        }
    }

    private fun initTitle() {
        viewBinding.txtVerificationDescription.setText(
            if (verificationType == VerificationType.EMAIL) {
                R.string.success_email_verified
            } else {
                R.string.success_phone_verified
            }
        )
    }

    override fun exitVerification() {
        verificationExitListener?.exitVerification()
    }

    companion object {
        fun newInstance(verificationType: VerificationType) = SuccessVerificationFragment().apply {
            arguments = Bundle().apply {
                putParcelable("verification_type", verificationType)
            }
        }
    }
}
