/*
 * Shows forecasts from users the current user subscribes to. It picks one of three panels: a
 * not-signed-in panel, an empty panel whose button opens a search screen, or a list fetched by
 * giving the presenter the subscribed ids joined by commas. onLoadData makes that choice from the
 * login state and the stored subscription list, and reload and the two sticky bus handlers clear
 * state and run it again. The fragment is registered with the event bus only between onStart and
 * onStop, so sticky events posted while it is stopped arrive at the next start.
 */
package com.valvorix.betting.fragment.forecast

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.valvorix.betting.App
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.activity.SearchActivity
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.screen.PredictionAnalyticsModel
import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel
import com.valvorix.betting.event.UpdateSubscriptionsFragmentEvent
import com.valvorix.betting.event.auth.AuthSubscriptionsFragmentEvent
import com.valvorix.betting.model.UserModel
import com.valvorix.betting.ui.SupportRecyclerView
import com.valvorix.betting.ui.layout.StatusLayout
import com.valvorix.betting.utils.PreferenceUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SubscriptionsFragment : ForecastListFragment() {

    companion object {
        /**
         * The isMatch flag is stored under the "is_forecast" key, next to "type".
         */
        fun newInstance(type: Int, isMatch: Boolean): SubscriptionsFragment {
            val args = Bundle()
            args.putInt("type", type)
            args.putBoolean("is_forecast", isMatch)

            val fragment = SubscriptionsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onViewCreated; reading ids or isEmptyFavorites before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var utils: PreferenceUtils
    /**
     * While false, onLoadData shows neither the not-signed-in panel nor the empty panel; the
     * connection-error handler clears it and its retry listener sets it back.
     */
    var needToShowNotAuth = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        utils = PreferenceUtils(activity)

        // Binds ltEmpty to the recycler view before the first load, so the showEmpty call in
        // onLoadData has a view to show.
        setEmpty()

        if (isLoadedFragment)
            onLoadData()
    }

    private fun setEmpty() {
        view.findViewById<SupportRecyclerView>(R.id.rvData).setEmpty(view.findViewById<LinearLayout>(R.id.ltEmpty))

        view.findViewById<TextView>(R.id.txtEmpty).text = getString(R.string.old_subscriptions_empty)
        view.findViewById<TextView>(R.id.txtEmptyInfo).text = getString(R.string.old_subscriptions_empty_info)
        view.findViewById<TextView>(R.id.txtEmptyAction).text = getString(R.string.old_subscriptions_empty_action)
        view.findViewById<FloatingActionButton>(R.id.fabEmptyRetry).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.old_ic_refresh))
        // The retry button is reused here to open the search screen with request code 0 instead of
        // repeating the request.
        view.findViewById<FloatingActionButton>(R.id.fabEmptyRetry).setOnClickListener { startActivityForResult(Intent(activity, SearchActivity::class.java), 0) }
    }

    override fun onAnalyticsScreen() {
        Analytics.screen(screenAnalytics)
    }

    override fun onLoadData() {
        // Signed out shows the not-signed-in panel and signed in with no subscriptions shows the
        // empty view, and both turn off pull-to-refresh; otherwise the ids go into options under
        // "user_ids" and the list is requested.
        if (this.isNeedToLoad()) {
            if (!isLogin) {
                if (needToShowNotAuth) {
                    showNotAuth()
                    view.findViewById<SwipeRefreshLayout>(R.id.llRefresh).isEnabled = false
                }
            } else {
                hideNotAuth()
                if (isEmptyFavorites()) {
                    if (needToShowNotAuth) {
                        view.findViewById<SupportRecyclerView>(R.id.rvData).showEmpty()
                        view.findViewById<SwipeRefreshLayout>(R.id.llRefresh).isEnabled = false
                    }
                } else {
                    view.findViewById<SupportRecyclerView>(R.id.rvData).hideEmpty()
                    // The ids are rebuilt from preferences on each load, so changed subscriptions
                    // take effect; stored ids 12 and 40 give "12,40".
                    options.put("user_ids", ids)
                    presenter.getForecastList(options, 208, true)
                }
            }
        }
    }

    // Comma-separated ids of the users the current user is subscribed to
    private val ids: String
        get() {
            val sb = StringBuilder()
            for (id in utils.subscribeUsersList) {
                if (sb.isNotEmpty())
                    sb.append(",")
                sb.append(id)
            }
            return sb.toString()
        }

    private fun isEmptyFavorites(): Boolean {
        return utils.subscribeUsersList.isEmpty()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAuthEvent(event: AuthSubscriptionsFragmentEvent) {
        // Removing the sticky event first stops it from being delivered again when the fragment
        // next registers in onStart.
        EventBus.getDefault().removeStickyEvent(event)
        if (event.auth) {
            reload()
        } else {
            // On sign-out the items and the "user_ids" option are cleared, so a later load does
            // not reuse the previous user's ids.
            adapter.removeAllItems()
            options.remove("user_ids")
            showNotAuth()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSubscriptionsUpdate(event: UpdateSubscriptionsFragmentEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        // A change coming from search only resets the loaded flag and calls onLoadData at once,
        // without clearing the adapter or checking visibility; any other update goes through
        // reload.
        if (event.fromSearch) {
            isLoaded = false
            onLoadData()
        } else {
            reload()
        }
    }

    /**
     * Loading waits until the fragment is resumed, then the parent's check decides.
     */
    override fun isReadyToLoad(): Boolean
        = if (!isResumed) false else super.isReadyToLoad()

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override val screenAnalytics get() = ScreenAnalyticsModel(PredictionAnalyticsModel("subscriptions"))

    /**
     * Items are cleared first; if the fragment is not visible to the user nothing loads here, and
     * isLoaded stays false.
     */
    private fun reload() {
        isLoaded = false
        adapter.removeAllItems()
        if (userVisibleHint) checkAndLoad()
    }

    private fun checkAndLoad() {
        if (isReadyToLoad()) onLoadData()
    }

    /**
     * The user is read from App.instance on every call, so a sign-in or sign-out is seen at once.
     */
    private val isLogin: Boolean
        get() = getUser() != null

    private fun getUser() = App.instance.user

    override val emptyViewConnectionErrorType: ConnectionError
        get() = ConnectionError.FULL

    /**
     * Replaces every other panel with the connection error: it hides the not-signed-in and empty
     * views, turns pull-to-refresh back on after onLoadData may have turned it off, stops any
     * spinner and removes the loading row.
     */
    override fun onEmptyViewConnectionError() {
        hideNotAuth()
        view.findViewById<SupportRecyclerView>(R.id.rvData).hideEmpty()
        needToShowNotAuth = false
        if (!view.findViewById<SwipeRefreshLayout>(R.id.llRefresh).isEnabled) view.findViewById<SwipeRefreshLayout>(R.id.llRefresh).isEnabled = true
        if (view.findViewById<SwipeRefreshLayout>(R.id.llRefresh).isRefreshing) view.findViewById<SwipeRefreshLayout>(R.id.llRefresh).isRefreshing = false
        adapter.removeLoader()
        view.findViewById<StatusLayout>(R.id.ltStatus).showConnectionError(emptyViewConnectionErrorType, View.OnClickListener {
            // Retry restores needToShowNotAuth and repeats the choice made in onLoadData, but
            // reuses the existing options instead of rebuilding the ids.
            needToShowNotAuth = true
            view.findViewById<StatusLayout>(R.id.ltStatus).hideConnectionError()
            if (isLogin) {
                if (utils.subscribeUsersList.isEmpty()) view.findViewById<SupportRecyclerView>(R.id.rvData).showEmpty()
                else presenter.getForecastList(options, 208, true)
            } else {
                showNotAuth()
            }
        })
    }
}
