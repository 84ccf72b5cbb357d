/*
 * Shows the entry verification screen, offering phone verification, email verification or both, as
 * the presenter reports. The presenter is resolved through Koin but held by Moxy, so it outlives
 * configuration changes. It pushes flags through setScreenElementsVisibility, and the buttons call
 * back into it to navigate. The host, if it implements VerificationExitListener, is held from
 * onAttach to onDetach and is asked to leave the flow. Screen views and taps go to analytics with
 * this screen's parameters.
 */
package com.valvorix.betting.verification.presentation.screen.main

import android.content.Context
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.databinding.FragmentVerificationMainBinding
import com.valvorix.betting.utils.visible
import com.valvorix.betting.verification.presentation.screen.flow.VerificationExitListener
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.inject

class MainVerificationFragment : BaseMvpScopedFragment(R.layout.fragment_verification_main), MainVerificationView {
    private val viewBinding by viewBinding(FragmentVerificationMainBinding::bind)
    /**
     * The inject lambda runs only when Moxy has to create the presenter, so a retained presenter
     * is reused instead of resolved again.
     */
    private val presenter: MainVerificationPresenter by moxyPresenter {
        inject<MainVerificationPresenter>().value
    }
    private var exitListener: VerificationExitListener? = null

    companion object {
        fun newInstance() = MainVerificationFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? leaves the listener null when the host does not implement it. Every exit call then
        // does nothing.
        exitListener = context as? VerificationExitListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        initVerificationButtons()
    }

    override fun onResume() {
        super.onResume()
        // Sent on each resume, so coming back from a pushed verification screen logs the screen
        // again.
        analytics.screen(screenAnalytics)
    }

    override fun onDetach() {
        // Cleared so the fragment keeps no reference to a detached host.
        exitListener = null
        super.onDetach()
    }

    override fun getScreenAnalytics(): Map<String, Any> =
        Screen.VERIFICATION.applyWithParam("")

    private fun initToolbar() {
        viewBinding.toolbar.apply {
            // Back navigation exits without sending an analytics event, unlike the close menu item
            // below.
            setNavigationOnClickListener { exitListener?.exitVerification() }
            inflateMenu(R.menu.menu_close)
            setOnMenuItemClickListener {
                analytics.event(Event.VERIFY.applyWithParam("skip"), screenAnalytics)
                exitListener?.exitVerification()
                // Returning true marks the menu click as handled.
                true
            }
        }
    }

    private fun initVerificationButtons() {
        viewBinding.btnPhoneVerification.setOnClickListener {
            sendButtonClickAnalytics("telephone")
            presenter.navigateToPhoneVerification()
        }
        viewBinding.btnEmailVerification.setOnClickListener {
            sendButtonClickAnalytics("email")
            presenter.navigateToEmailVerification()
        }
    }

    private fun sendButtonClickAnalytics(eventParam: String) {
        analytics.event(Event.VERIFY.applyWithParam(eventParam), screenAnalytics)
    }

    override fun setScreenElementsVisibility(isPhoneButtonVisible: Boolean, isEmailButtonVisible: Boolean) {
        // With nothing left to verify, the flow is exited, yet the layout below is still updated.
        if (!isPhoneButtonVisible && !isEmailButtonVisible) exitListener?.exitVerification()

        viewBinding.btnPhoneVerification.visible(isPhoneButtonVisible)
        viewBinding.btnEmailVerification.visible(isEmailButtonVisible)
        // Step titles are shown only when both options are offered.
        viewBinding.gpStepsTitles.visible(isPhoneButtonVisible && isEmailButtonVisible)
        viewBinding.txtVerificationDescription.setText(
            when {
                isPhoneButtonVisible && isEmailButtonVisible -> com.valvorix.betting.R.string.main_verification_title
                isPhoneButtonVisible -> com.valvorix.betting.R.string.main_phone_verification_title
                else -> com.valvorix.betting.R.string.main_email_verification_title
            }
        )
    }
}
