package com.valvorix.betting.auth.presentation.screen.main

import android.content.Intent
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.base.BaseMvpScopedActivity
import com.valvorix.betting.event.AuthFromEvent
import com.valvorix.betting.listeners.OnAuthListener
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.search.presentation.screen.on_boarding.OnBoardingSearchActivity
import com.valvorix.betting.utils.createIntent
import moxy.ktx.moxyPresenter
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

/**
 * Hosts the sign-in and sign-up screens of AuthScreens. The screens report a finished sign-in to
 * this host through OnAuthListener.
 */
class AuthActivity : BaseMvpScopedActivity(0), AuthMainView, OnAuthListener {

    private val presenter: AuthPresenter by moxyPresenter {
        inject<AuthPresenter>().value
    }

    /**
     * Each screen brings its own toolbar, so the screens go straight into the content frame.
     */
    private val navigator: AppNavigator by lazy {
        AppNavigator(this, android.R.id.content)
    }

    /**
     * The screen that sent the user here posts its analytics sticky before starting this
     * activity; it is taken once, so a later sign-in does not report a stale source.
     */
    private val authFromAnalytics: Map<String, Any> by lazy {
        EventBus.getDefault().removeStickyEvent(AuthFromEvent::class.java)?.analyticsModel ?: emptyMap()
    }

    private var firstRun = false
    private var showOnBoarding = false

    override fun setViewMode(firstRun: Boolean, showOnBoarding: Boolean) {
        this.firstRun = firstRun
        this.showOnBoarding = showOnBoarding
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        presenter.addNavigator(navigator)
    }

    override fun onPause() {
        super.onPause()
        presenter.removeNavigator()
    }

    /**
     * Google and VK sign-in start their activities from this activity, so their results are
     * handed on to the screen shown.
     */
    @Suppress("OverridingDeprecatedMember", "DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.lastOrNull()?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * On the first run the app goes on to the onboarding or the main screen; otherwise the user
     * returns to the screen that asked for sign-in.
     */
    override fun onAuth(auth: Boolean) {
        when {
            showOnBoarding -> startActivity(createIntent(this, OnBoardingSearchActivity::class.java))
            firstRun -> startActivity(createIntent(this, MainActivity::class.java))
        }
        finish()
    }

    override fun sendAuthViaAnalytics(screenAnalytics: String) {
        analytics.event(Event.AUTH.applyWithParam(screenAnalytics), authFromAnalytics)
    }

    override fun sendSignInViaMailAnalytics() {
        analytics.event(Event.AUTH.applyWithParam("mail"), authFromAnalytics)
    }

    override fun sendSignUpViaAnalytics(screenAnalytics: String) {
        analytics.event(Event.SIGN_UP.applyWithParam(screenAnalytics), authFromAnalytics)
    }
}
