/*
 * Builds the sign-up entry screen as the counterpart of the sign-in screen, using the same
 * AuthSocialFragment base and the same view binding. Only one flag, firstRun, is carried through
 * the arguments, and it decides the analytics screen and what the email button passes to the
 * presenter. The back link is shown and the sign-up link is hidden. A footer offering sign-in is
 * built in every mode, and it returns through presenter.navigateBack.
 */
package com.valvorix.betting.auth.presentation.screen.sign_up_main

import android.os.Bundle
import android.text.SpannableStringBuilder
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.auth.presentation.screen.social.AuthSocialFragment
import com.valvorix.betting.rb.presentation.model.setColorSpan
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.visible

class SignUpMainFragment : AuthSocialFragment() {

    companion object {
        fun newInstance(firstRun: Boolean) =
            SignUpMainFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("arg_first_run", firstRun)
                }
            }
    }

    /**
     * Defaults to false when the key is missing; requireArguments throws if no bundle was set.
     */
    private val firstRunMode: Boolean by lazy { requireArguments().getBoolean("arg_first_run", false) }

    override fun getScreenAnalytics() = if (firstRunMode) {
        Screen.TOUR.applyWithParam("sign_up")
    } else {
        Screen.SIGN_UP.applyWithParam("")
    }

    override fun initTitle() {
        with(viewBinding) {
            incToolbar.txtBack.apply {
                // Unlike sign-in, back is offered even in first-run mode, since this screen is
                // reached from another screen.
                visible(true)
                setOnClickListener { presenter.navigateBack() }
            }
            txtTitle.setText(R.string.auth_start_using)
        }
    }

    override fun initButtons() {
        with(viewBinding) {
            btnAuthEmail.apply {
                setText(R.string.email_sign_up)
                setOnClickListener { presenter.startSignUp(firstRunMode) }
            }
            btnAuthGoogle.apply {
                setText(R.string.google_sign_up)
            }
            btnAuthVk.apply {
                setText(R.string.vk_sign_up)
            }
            // Hidden because this screen is already the sign-up destination.
            btnSignUp.visible(false)
        }
    }

    override fun initAdditional() {
        val txtNote = getString(R.string.already_have_an_account)
        val txtAuth = getString(R.string.auth_sign_in)
        // The span covers only the appended sign-in label. A 24-char note and a 7-char label
        // colour positions 24 to 31.
        val textStartPosition = txtNote.length
        val textEndPosition = textStartPosition + txtAuth.length
        val spannableString = SpannableStringBuilder(txtNote + txtAuth).apply {
            setColorSpan(
                this,
                requireContext().getColorFromRes(R.color.clInfoMain),
                textStartPosition,
                textEndPosition
            )
        }
        viewBinding.txtAdditional.apply {
            setOnClickListener {
                // Sign-in is reached by popping back rather than by opening a new screen. This
                // event passes no screen parameter, unlike the sign-in screen's events.
                presenter.navigateBack()
                analytics.event(Event.AUTH_GO_TO.applyWithParam("auth"))
            }
            text = spannableString
        }
    }
}
