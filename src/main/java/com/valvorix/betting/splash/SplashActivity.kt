/*
 * Same startup flow as NewSplashActivity but without the AndroidX splash screen API: it reports
 * any deferred Facebook app link target to AppMetrica and analytics, starts the presenter's data
 * load, and navigates when the presenter calls loadNextScreen.
 */
package com.valvorix.betting.splash

import android.os.Bundle
import com.facebook.applinks.AppLinkData
import com.valvorix.betting.R
import com.valvorix.betting.age_request.presentation.screen.AgeRequestActivity
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.base.BaseScopedActivity
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.splash.presenter.SplashPresenter
import com.valvorix.betting.utils.createIntent
import com.yandex.metrica.YandexMetrica
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SplashActivity : BaseScopedActivity(R.layout.activity_splash), SplashView {

    /**
     * Koin passes this activity as the presenter's SplashView, so results come back through
     * loadNextScreen.
     */
    private val presenter: SplashPresenter by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLinkData.fetchDeferredAppLinkData(applicationContext) { appLinkData ->
            if (appLinkData != null) {
                appLinkData.targetUri?.let { deepLinkUri ->
                    YandexMetrica.reportReferralUrl(deepLinkUri.toString())
                    analytics.event(Event.FB_DEFERRED_DEEPLINK.apply())
                }
            }
        }
        presenter.loadData()
    }

    override fun onDestroy() {
        // Stops the presenter's subscriptions before the activity goes away.
        presenter.dispose()
        super.onDestroy()
    }

    override fun loadNextScreen(showAuth: Boolean, showAgeRequest: Boolean) {
        // Age request takes priority and forwards showAuth under "show_auth"; auth comes next,
        // then MainActivity.
        if (showAgeRequest) {
            startActivity(createIntent(AgeRequestActivity::class.java, "show_auth" to showAuth))
        } else if (showAuth) {
            startActivity(createIntent(AuthActivity::class.java))
        } else {
            startActivity(createIntent(MainActivity::class.java))
        }
        // Finishing keeps the splash out of the back stack.
        finishAfterTransition()
    }
}
