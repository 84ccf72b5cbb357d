/*
 * Shows the forecasts for one match, using a bundle the caller supplies. After the view is made it
 * may load, then sets up the empty state with match-specific texts and hides the action and retry
 * areas. On a connection error it disables pull-to-refresh and shows a status view whose retry
 * button asks the presenter again. As the match header scrolls, onScroll moves that status view's
 * top padding.
 */
package com.valvorix.betting.fragment.forecast

import android.os.Bundle
import android.os.Handler
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.valvorix.betting.R
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.screen.MatchAnalyticsModel
import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel
import com.valvorix.betting.listeners.OnMatchScrollListener
import com.valvorix.betting.ui.SupportRecyclerView
import com.valvorix.betting.ui.layout.StatusLayout

class MatchForecastListFragment : ForecastListFragment(), OnMatchScrollListener {

    companion object {


        /**
         * The bundle is used as is, so the caller must supply the keys the base list reads.
         */
        fun newInstance(argument: Bundle): MatchForecastListFragment = MatchForecastListFragment().apply { arguments = argument }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isLoadedFragment) onLoadData()
        // The empty-state setup reads views through view!!, so it must run after super has created
        // them.
        setEmpty()
    }

    override fun onAnalyticsScreen() {
        // Handler() binds to the current thread's looper, and post delays the analytics call until
        // a later message on that thread.
        Handler().post { Analytics.screen(screenAnalytics) }
    }

    override fun onLoadData() {
        if (isNeedToLoad()) presenter.getForecastList(options, 208, true)
    }

    override val screenAnalytics: ScreenAnalyticsModel get() = ScreenAnalyticsModel(MatchAnalyticsModel("prediction", matchId))

    private fun setEmpty() {
        view!!.findViewById<SupportRecyclerView>(R.id.rvData).setEmpty(view!!.findViewById(R.id.ltEmpty))
        // The title is upper-cased using the device's default locale.
        view!!.findViewById<TextView>(R.id.txtEmpty).text = getString(R.string.old_match_forecasts_empty).toUpperCase()
        view!!.findViewById<TextView>(R.id.txtEmptyInfo).text = getString(R.string.old_match_forecasts_empty_info)
        view!!.findViewById<LinearLayout>(R.id.ltAction).visibility = View.GONE
        view!!.findViewById<FrameLayout>(R.id.ltEmptyRetry).visibility = View.GONE
    }


    override fun getEmptyViewConnectionErrorType(): ConnectionError = ConnectionError.FULL_WITHOUT_MAN

    override fun onEmptyViewConnectionError() {
        // Swipe refresh is turned off and its spinner stopped, so only the retry button can reload
        // while the error shows.
        view!!.findViewById<SwipeRefreshLayout>(R.id.llRefresh).isEnabled = false
        view!!.findViewById<SwipeRefreshLayout>(R.id.llRefresh).isRefreshing = false
        adapter.removeLoader()
        view!!.findViewById<StatusLayout>(R.id.ltStatus).showConnectionError(getEmptyViewConnectionErrorType(), object : View.OnClickListener {
            override fun onClick(v: View?) {
                view!!.findViewById<SwipeRefreshLayout>(R.id.llRefresh).isEnabled = true
                // The retry re-enables refresh and passes false as the last argument, where
                // onLoadData passes true.
                presenter.getForecastList(options, 208, false)
            }
        })
    }

    /**
     * Top padding is startMarginTopRecycler minus diffMarginTop times percentage, cut to an int.
     * For example, 200 - 100 × 0.5 gives 150.
     */
    override fun onScroll(percentage: Float) {
        (view!!.findViewById<StatusLayout>(R.id.ltStatus))?.connection?.setPadding(0, (startMarginTopRecycler - (diffMarginTop * percentage)).toInt(), 0, 0)
    }

}
