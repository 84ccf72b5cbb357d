/*
 * Static second onboarding step that only provides its layout and reports a screen view to
 * Analytics.
 */
package com.valvorix.betting.fragment.onboarding

import com.valvorix.betting.R
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel
import com.valvorix.betting.analytics.screen.TourAnalyticsModel
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.fragment.BaseFragment

class SecondStepFragment : BaseFragment() {
    override fun getLayoutResource(): Int {
        return R.layout.fragment_second_step
    }

    override fun injectDependencies(applicationComponent: ApplicationComponent) {

    }

    override fun onAnalyticsScreen() {
        Analytics.screen(screenAnalytics)
    }

    /**
     * Recreated on each read around a TourAnalyticsModel built with 2, and onAnalyticsScreen
     * passes it to Analytics.screen.
     */
    override val screenAnalytics: ScreenAnalyticsModel
        get() = ScreenAnalyticsModel(TourAnalyticsModel(2))
}
