/*
 * Shows one user's statistics in a list, driven by a Moxy presenter that Koin builds with the user
 * id from the fragment arguments. The presenter loads data on first attach and calls back
 * showProgress and hideProgress, then onStatistic or onStatisticError. The fragment passes these
 * to the adapter, the pull-to-refresh layout and a status layout. Pull-to-refresh and the error
 * retry button both reload through the presenter and notify the parent fragment if it implements
 * ReloadDataListener; that listener is captured in onAttach and cleared in onDetach.
 */
package com.valvorix.betting.user.presentation.screen.statistic

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.adapter.UserStatisticAdapter
import com.valvorix.betting.analytics.AnalyticsParentScreenListener
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.databinding.FragmentUserStatisticBinding
import com.valvorix.betting.listeners.ReloadDataListener
import com.valvorix.betting.model.UserStatisticModel
import com.valvorix.betting.utils.getColorFromRes

import moxy.ktx.moxyPresenter

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class UserStatisticFragment : BaseMvpScopedFragment(R.layout.fragment_user_statistic), UserStatisticView {

    companion object {
        private const val USER_ID = "user_id"
        private const val AVERAGE_RATE = "average_rate"

        /**
         * The id may be null. The presenter then receives an empty string, while the userId field
         * stays null, so refresh and retry do nothing.
         */
        fun newInstance(userId: String?): UserStatisticFragment {
            val args = Bundle().apply {
                putString(USER_ID, userId)
            }
            val fragment = UserStatisticFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val viewBinding: FragmentUserStatisticBinding by viewBinding(FragmentUserStatisticBinding::bind)

    private var userId: String? = null
    private var averageRate: Float = 0F
    private val userStatisticAdapter: UserStatisticAdapter by lazy { UserStatisticAdapter() }

    // Resolved from the Koin scope with the user id argument as parameter
    val presenter: UserStatisticPresenter by moxyPresenter {
        val presenter: UserStatisticPresenter by inject {
            // The empty-string fallback keeps the Koin parameter non-null when no id was passed.
            parametersOf(requireArguments().getString(USER_ID) ?: "")
        }
        presenter
    }

    private var reloadDataListener: ReloadDataListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only averageRate comes back from saved state; userId is always re-read from the
        // arguments just below.
        savedInstanceState?.let {
            restoreSavedState(it)
        }

        arguments?.let {
            userId = it.getString(USER_ID)
        }

        with(viewBinding) {
            rvData.layoutManager = LinearLayoutManager(rvData.context)
            rvData.adapter = userStatisticAdapter
            with(llRefresh) {
                setColorSchemeColors(getColorFromRes(R.color.clPrimaryMain))
                // Refresh starts disabled, so it cannot run before the first load ends;
                // onStatistic enables it and onStatisticError disables it again.
                isEnabled = false
                setOnRefreshListener {
                    // The parent is notified before the presenter reloads. The spinner is stopped
                    // only by onStatistic or onStatisticError.
                    userId?.let {
                        reloadDataListener?.reloadData()
                        presenter.getUserStatistic(it)
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is null when there is no parent fragment or the parent does not implement
        // ReloadDataListener; every use is null-safe.
        reloadDataListener = parentFragment as? ReloadDataListener
    }

    override fun onDetach() {
        reloadDataListener = null
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Reports the same map from getScreenAnalytics to analytics and to the activity, but only
        // if the activity implements AnalyticsParentScreenListener.
        analytics.screen(screenAnalytics)
        (requireActivity() as? AnalyticsParentScreenListener)?.setScreenAnalytics(screenAnalytics)
    }

    /**
     * Progress is drawn by the adapter inside the list, not by a separate view.
     */
    override fun showProgress() {
        userStatisticAdapter.showProgress()
    }

    override fun hideProgress() {
        userStatisticAdapter.hideProgress()
    }

    /**
     * Success ends any running refresh and makes pull-to-refresh available before the model goes
     * to the adapter.
     */
    override fun onStatistic(data: UserStatisticModel) {
        viewBinding.llRefresh.run {
            isEnabled = true
            isRefreshing = false
        }
        userStatisticAdapter.addData(data)
    }

    override fun onStatisticError() {
        viewBinding.llRefresh.run {
            isEnabled = false
            isRefreshing = false
        }
        // The retry action logs a REFRESH event with the "button" parameter and hides the error.
        // It then reloads through the presenter before notifying the parent, the reverse of the
        // refresh listener's order.
        viewBinding.ltStatus.showConnectionError(ConnectionError.FULL_WITHOUT_MAN, {
            analytics.event(Event.REFRESH.applyWithParam("button"), screenAnalytics)
            viewBinding.ltStatus.hideConnectionError()
            userId?.let {
                presenter.getUserStatistic(it)
                reloadDataListener?.reloadData()
            }
        }, R.layout.layout_info_with_action)
    }

    override fun getScreenAnalytics(): Map<String, Any> = Screen.PROFILE.applyWithBiParams("type", "stats")

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so it is part of the saved bundle; restoreSavedState reads it back,
        // with 0 when the key is absent.
        outState.putFloat(AVERAGE_RATE, averageRate)
        super.onSaveInstanceState(outState)
    }

    private fun restoreSavedState(bundle: Bundle) {
        this.averageRate = bundle.getFloat(AVERAGE_RATE, 0F)
    }
}
