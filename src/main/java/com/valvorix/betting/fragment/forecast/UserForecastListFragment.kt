/*
 * Lists forecasts for the users passed in the "user_ids" argument, without the login or
 * subscription checks the subscriptions list makes. onLoadData sends the request to the presenter
 * whenever isNeedToLoad allows, and loading becomes possible only once the fragment is resumed.
 * The empty view is restyled to sit at the top with an upper-case title and no retry or action
 * controls.
 */
package com.valvorix.betting.fragment.forecast

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.screen.ProfileAnalyticsModel
import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel
import com.valvorix.betting.ui.SupportRecyclerView

import org.jetbrains.anko.dip

class UserForecastListFragment : ForecastListFragment() {

    companion object {

        /**
         * userIds may be null and is stored under "user_ids", next to "type" and "is_forecast".
         */
        fun newInstance(type: Int, isMatch: Boolean, userIds: String?): UserForecastListFragment {
            val args = Bundle()
            args.putInt("type", type)
            args.putBoolean("is_forecast", isMatch)
            args.putString("user_ids", userIds)

            val fragment = UserForecastListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A load may start here before setEmpty has configured the empty view.
        if (isLoadedFragment)
            onLoadData()
        setEmpty()
    }

    private fun setEmpty() {
        view.findViewById<SupportRecyclerView>(R.id.rvData).setEmpty(view.findViewById<LinearLayout>(R.id.ltEmpty))
        view.findViewById<LinearLayout>(R.id.ltEmpty).gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        // Padding is given in dp (8 on the left and right, 60 on top, none at the bottom) and
        // converted to pixels for the screen density.
        view.findViewById<LinearLayout>(R.id.ltEmpty).setPadding(activity.dip(8), activity.dip(60), activity.dip(8), 0)
        view.findViewById<TextView>(R.id.txtEmpty).text = getString(R.string.old_user_forecasts_empty).toUpperCase()
        view.findViewById<TextView>(R.id.txtEmptyInfo).text = getString(R.string.old_user_forecasts_empty_info)
        view.findViewById<FrameLayout>(R.id.ltEmptyRetry).visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.ltAction).visibility = View.GONE
    }

    override fun onAnalyticsScreen() {
        Analytics.screen(screenAnalytics)
    }

    override val screenAnalytics get() = ScreenAnalyticsModel(ProfileAnalyticsModel("predictions"))

    /**
     * Replaces the parent's readiness check completely, so only the resumed state counts.
     */
    override fun isReadyToLoad(): Boolean
            = isResumed

    override fun onLoadData() {
        if (this.isNeedToLoad())
            presenter.getForecastList(options, 208, true)
    }

    override val emptyViewConnectionErrorType: ConnectionError
        get() = ConnectionError.FULL_WITHOUT_MAN
}
