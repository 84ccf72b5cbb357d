/*
 * Routes each app launch. On the first run it records the locale and the push-notification state
 * as analytics properties and opens onboarding. Otherwise it opens the main screen.
 */
package com.valvorix.betting.activity

import android.content.Intent
import android.os.Bundle
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.di.subcomponent.common.CommonModule
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.PreferenceUtils
import javax.inject.Inject

class SplashActivity : BaseActivity() {

    @Inject
    lateinit var utils: PreferenceUtils

    override fun getLayoutResource() = R.layout.activity_splash

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        // Field injection through the CommonModule subcomponent fills utils, which onCreate reads.
        applicationComponent.plus(CommonModule(this)).injectTo(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (utils.first) {
            Analytics.property(1, getString(R.string.analytics_property_locale), LocaleUtils.getLanguageWithTag())
            Analytics.property(2, getString(R.string.analytics_property_push_state), utils.notificationState.toString())
        }

        // Reads the flag a second time before it is cleared, so the analytics block and onboarding
        // both run on the same launch.
        if (utils.first) {
            startActivity(Intent(this, OnBoardingActivity::class.java))
            // Cleared only on the onboarding path, so later reads of the flag take the
            // MainActivity branch.
            utils.first = false
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
    }
}
