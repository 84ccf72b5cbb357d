/*
 * Shows the age question screen. Each button tap hands the answer to the presenter and logs an
 * analytics event. Once the presenter reports the answer saved, the screen opens either the auth
 * screen or the main screen and then finishes itself.
 */
package com.valvorix.betting.age_request.presentation.screen

import android.os.Bundle

import by.kirich1409.viewbindingdelegate.viewBinding

import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.base.BaseMvpScopedActivity
import com.valvorix.betting.databinding.ActivityAgeRequestBinding
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.createIntent

import moxy.ktx.moxyPresenter

import org.koin.android.ext.android.inject

class AgeRequestActivity :
    BaseMvpScopedActivity(R.layout.activity_age_request),
    AgeRequestView {

    private val viewBinding by viewBinding(ActivityAgeRequestBinding::bind, R.id.llRootLayout)

    /**
     * Moxy runs this factory to create the presenter, and the instance itself comes from Koin.
     */
    private val presenter by moxyPresenter { inject<AgeRequestPresenter>().value }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewBinding) {
            // Analytics is sent on every tap, even when the presenter ignores a repeat tap while
            // an earlier save is still running.
            btYes.setOnClickListener {
                presenter.ageRequested(true)
                sendAnalytics(true)
            }
            btNo.setOnClickListener {
                presenter.ageRequested(false)
                sendAnalytics(false)
            }
        }
    }

    override fun showNextScreen() {
        // A missing show_auth extra defaults to true, so the auth screen opens unless the caller
        // explicitly passed false.
        val showAuth = intent.getBooleanExtra("show_auth", true)
        if (showAuth) {
            startActivity(createIntent(AuthActivity::class.java))
        } else {
            startActivity(createIntent(MainActivity::class.java))
        }
        // Finishing here removes the age question from the back stack once the next screen has
        // been started.
        finishAfterTransition()
    }

    private fun sendAnalytics(value: Boolean) {
        // The event parameter is the answer as mapped by AnalyticsFunctions, and it is paired with
        // screenAnalytics.
        analytics.event(
            Event.AGE_POPUP.applyWithParam(AnalyticsFunctions.getAgePopupAnalyticsValue(value)),
            screenAnalytics
        )
    }

    companion object
}
