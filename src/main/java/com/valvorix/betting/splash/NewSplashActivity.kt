/*
 * Entry screen that shows the AndroidX splash screen, reports any deferred Facebook app link as a
 * referral, and asks the injected presenter to load startup data. The presenter, built with this
 * activity as its SplashView, later calls loadNextScreen, which picks the next activity and
 * finishes this one while the splash stays visible.
 */
package com.valvorix.betting.splash

import android.os.Bundle
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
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

class NewSplashActivity : BaseScopedActivity(R.layout.activity_splash), SplashView {

    private val presenter: SplashPresenter by inject { parametersOf(this) }

    private var splashScreen: SplashScreen? = null
    /**
     * False until navigation starts, so the splash can first dismiss normally.
     */
    private var shouldKeepOnScreen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, as the splash library requires; the lambda reads the
        // flag each time it is checked, so later changes take effect.
        splashScreen = installSplashScreen().apply {
            setKeepOnScreenCondition { shouldKeepOnScreen }
        }
        super.onCreate(savedInstanceState)
        AppLinkData.fetchDeferredAppLinkData(applicationContext) { appLinkData ->
            if (appLinkData != null) {
                // A null link or a null target URI reports nothing.
                appLinkData.targetUri?.let { deepLinkUri ->
                    YandexMetrica.reportReferralUrl(deepLinkUri.toString())
                    analytics.event(Event.FB_DEFERRED_DEEPLINK.apply())
                }
            }
        }
        presenter.loadData()
    }

    override fun onDestroy() {
        // Disposes pending work so the presenter cannot call loadNextScreen on a destroyed
        // activity.
        presenter.dispose()
        splashScreen = null
        super.onDestroy()
    }

    override fun loadNextScreen(showAuth: Boolean, showAgeRequest: Boolean) {
        shouldKeepOnScreen = true

        // Age request wins over auth and forwards showAuth; for example, showAuth=true with
        // showAgeRequest=false opens AuthActivity.
        if (showAgeRequest) {
            startActivity(createIntent(AgeRequestActivity::class.java, "show_auth" to showAuth))
        } else if (showAuth) {
            startActivity(createIntent(AuthActivity::class.java))
        } else {
            startActivity(createIntent(MainActivity::class.java))
        }
        finishAfterTransition()
    }
}
