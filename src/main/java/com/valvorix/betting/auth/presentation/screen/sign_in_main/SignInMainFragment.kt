/*
 * Builds the sign-in entry screen on top of AuthSocialFragment by filling in the title, button
 * labels and footer that the base class lets subclasses supply. The two flags passed to
 * newInstance travel through the fragment arguments and are read back lazily on first use.
 * firstRunMode decides which analytics screen is reported, whether the toolbar back link shows,
 * and whether a skip-auth footer is built. showOnBoarding is only forwarded to presenter.skipAuth.
 * Clicks are routed to presenter calls, and some of them also log an analytics event.
 */
package com.valvorix.betting.auth.presentation.screen.sign_in_main

import android.os.Bundle
import android.text.SpannableStringBuilder
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.auth.presentation.screen.social.AuthSocialFragment
import com.valvorix.betting.rb.presentation.model.setColorSpan
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.visible

class SignInMainFragment : AuthSocialFragment() {

    companion object {
        /**
         * The bundle keys here must match the ones read by the lazy properties below, or both
         * flags silently fall back to false.
         */
        fun newInstance(firstRun: Boolean, showOnBoarding: Boolean) =
            SignInMainFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("arg_first_run", firstRun)
                    putBoolean("show_on_boarding", showOnBoarding)
                }
            }
    }

    /**
     * Lazy, because arguments are attached after construction; requireArguments throws if the
     * fragment was created without a bundle.
     */
    private val firstRunMode: Boolean by lazy { requireArguments().getBoolean("arg_first_run", false) }
    private val showOnBoarding: Boolean by lazy {
        requireArguments().getBoolean(
            "show_on_boarding",
            false
        )
    }

    /**
     * The result is also passed as the screen parameter of the click events below, so events are
     * tagged TOUR/auth in first-run mode and AUTH otherwise.
     */
    override fun getScreenAnalytics() = if (firstRunMode) {
        Screen.TOUR.applyWithParam("auth")
    } else {
        Screen.AUTH.applyWithParam("")
    }

    override fun initTitle() {
        with(viewBinding) {
            incToolbar.txtBack.apply {
                // In first-run mode there is no earlier screen to return to, so the back link is
                // hidden and no listener is attached.
                visible(!firstRunMode)
                if (!firstRunMode) {
                    setOnClickListener { presenter.navigateBack() }
                }
            }
            txtTitle.setText(R.string.auth_sign_in)
        }
    }

    override fun initButtons() {
        with(viewBinding) {
            btnAuthEmail.apply {
                setText(R.string.email_sign_in)
                // The first-run flag is forwarded so the presenter can tell the two flows apart.
                setOnClickListener { presenter.startSignIn(firstRunMode) }
            }
            btnAuthGoogle.apply {
                setText(R.string.google_sign_in)
            }
            btnAuthVk.apply {
                setText(R.string.vk_sign_in)
            }
            btnSignUp.apply {
                setOnClickListener {
                    presenter.showMainSignUp(firstRunMode)
                    analytics.event(
                        Event.AUTH_GO_TO.applyWithParam("sign"),
                        getScreenAnalytics()
                    )
                }
                // The sign-up link is shown explicitly because SignUpMainFragment hides the same
                // view.
                visible(true)
            }
        }
    }

    override fun initAdditional() {
        // Outside first-run mode txtAdditional is left as the layout defines it.
        if (firstRunMode) {
            val txtNote = getString(R.string.still_have_not_decided)
            val txtSkip = getString(R.string.skip_auth)
            // Only the appended skip text is coloured. For example, a 20-char note and a 4-char
            // skip text give a span from 20 to 24.
            val textStartPosition = txtNote.length
            val textEndPosition = textStartPosition + txtSkip.length
            val spannableString = SpannableStringBuilder(txtNote + txtSkip).apply {
                setColorSpan(
                    this,
                    requireContext().getColorFromRes(R.color.clInfoMain),
                    textStartPosition,
                    textEndPosition
                )
            }
            viewBinding.txtAdditional.apply {
                setOnClickListener {
                    presenter.skipAuth(firstRunMode, showOnBoarding)
                    analytics.event(
                        Event.SIGN.applyWithParam("skip"),
                        getScreenAnalytics()
                    )
                }
                text = spannableString
            }
        }
    }
}
