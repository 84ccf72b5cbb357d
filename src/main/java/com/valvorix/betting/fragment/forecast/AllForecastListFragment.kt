/*
 * Shows the list of all forecasts. Its arguments carry the type, the is_forecast flag and optional
 * user ids. Loading goes through the presenter only when isNeedToLoad allows it. It reports "all"
 * prediction analytics and uses the FULL connection-error view.
 */
package com.valvorix.betting.fragment.forecast

import android.os.Bundle
import android.view.View

import com.valvorix.betting.ConnectionError
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.screen.PredictionAnalyticsModel
import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel

class AllForecastListFragment : ForecastListFragment() {

    companion object {

        /**
         * isMatch is stored under "is_forecast", and userIds defaults to null.
         */
        fun newInstance(type: Int, isMatch: Boolean, userIds: String? = null): AllForecastListFragment = AllForecastListFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
                putBoolean("is_forecast", isMatch)
                putString("user_ids", userIds)
            }
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads at view creation only when isLoadedFragment holds. Otherwise loading waits for a
        // later onLoadData call.
        if (isLoadedFragment) onLoadData()
    }

    override fun onAnalyticsScreen() = Analytics.screen(screenAnalytics)

    override fun onLoadData() {
        // The call runs only when isNeedToLoad is true; otherwise the request is skipped.
        if (isNeedToLoad()) presenter.getForecastList(options, 208, true)
    }

    override val screenAnalytics: ScreenAnalyticsModel get() = ScreenAnalyticsModel(PredictionAnalyticsModel("all"))

    override fun isReadyToLoad(): Boolean {
        // A fragment that is not resumed reports not ready without asking the base class, so the
        // containing pager skips loading an off-screen page.
        if (!isResumed) return false
        return super.isReadyToLoad()
    }

    override fun getEmptyViewConnectionErrorType(): ConnectionError = ConnectionError.FULL

}
