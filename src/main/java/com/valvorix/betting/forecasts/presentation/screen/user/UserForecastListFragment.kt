/*
 * Shows one user's forecast feed in a paged list with pull-to-refresh, error retry and analytics.
 * The adapter's callbacks and the scroll listener pass user actions and paging requests to the
 * presenter. The presenter pushes results back through the view methods. Lists that arrive while
 * the fragment is not resumed are stored in dataAfterResume and shown in onResume. The analytics
 * screen map is one mutable object. setAnalyticsScreenType rewrites it in place, so
 * getScreenAnalytics and later events see the updated sport.
 */
package com.valvorix.betting.forecasts.presentation.screen.user

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.analytics.AnalyticsFeedType
import com.valvorix.betting.analytics.AnalyticsParentScreenListener
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.forecasts.presentation.adapter.UserForecastAdapter
import com.valvorix.betting.forecasts.presentation.base.ForecastListFragment
import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportModel
import com.valvorix.betting.listeners.ReloadDataListener
import com.valvorix.betting.listeners.impl.EndlessRecyclerViewListenerImpl
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.user.presentation.screen.bettor.BettorFragment
import com.valvorix.betting.utils.dip
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class UserForecastListFragment : ForecastListFragment(), UserForecastsView {

    companion object {

        private const val PARAM_USER_IDS = "user_ids"
        private const val PARAM_SPORT_CODE = "arg_sport_code"

        /**
         * Both values may be null. A null user id string reaches the presenter as an empty string,
         * and a null sport code makes analytics fall back to "football".
         */
        fun newInstance(userIds: String?, sportCode: String?) = UserForecastListFragment().apply {
            arguments = bundleOf(PARAM_USER_IDS to userIds, PARAM_SPORT_CODE to sportCode)
        }
    }

    /**
     * The adapter is built on first use, which is in initRecycler. LazyThreadSafetyMode.NONE adds
     * no locking, so it must be first read from a single thread. Two of its callbacks are bound
     * directly to presenter methods.
     */
    private val forecastsAdapter: UserForecastAdapter by lazy(LazyThreadSafetyMode.NONE) {
        UserForecastAdapter(
            ::openForecast,
            ::checkComplaintEnable,
            ::openMatch,
            ::makeBetForecast,
            ::expandForecastListener,
            ::openSponsorLink,
            ::showSponsorLink,
            ::browseBookClickListener,
            ::openBookClickListener,
            ::seeAllBooksClickListener,
            ::getBonusListener,
            ::actionListener,
            ::sportSelectedListener,
            ::retryListener,
            userForecastsPresenter::forecastShown,
            ::openGame,
            userForecastsPresenter::gameWidgetShown,
            ::clickGameDisclaimerListener
        )
    }

    // Data received while the fragment was not resumed; applied in onResume.
    private var dataAfterResume: List<DisplayableItem> = listOf()

    /**
     * Moxy keeps this presenter across configuration changes. Koin creates it with the user id
     * string, or "" when that argument is absent, and the possibly null start sport code.
     */
    internal val userForecastsPresenter: UserForecastsPresenter by moxyPresenter {
        inject<UserForecastsPresenter> {
            parametersOf(requireArguments().getString(PARAM_USER_IDS) ?: "", startSportCode)
        }.value
    }

    /**
     * Starts as the profile "predictions" screen for the start sport, or "football" when none was
     * passed. It is kept mutable so setAnalyticsScreenType can replace its entries without
     * creating a new map.
     */
    private val currentAnalyticsScreen: MutableMap<String, Any> by lazy(LazyThreadSafetyMode.NONE) {
        Screen.PROFILE.applyWithBiParams("predictions", startSportCode ?: "football").toMutableMap()
    }

    override fun getScreenAnalytics(): Map<String, Any> =
        currentAnalyticsScreen

    internal val startSportCode: String? by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getString(PARAM_SPORT_CODE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSwipeRefresh()
        initRecycler()
    }

    override fun onPause() {
        super.onPause()
        userForecastsPresenter.checkNotSentForecastsId()
    }

    override fun onResume() {
        super.onResume()
        // Each resume reports the current screen map and also hands it to the host activity when
        // the activity implements AnalyticsParentScreenListener.
        analytics.screen(screenAnalytics)
        (requireActivity() as? AnalyticsParentScreenListener)?.setScreenAnalytics(screenAnalytics)
        // Shows the list that arrived while paused. setForecastsListData then clears the buffer,
        // because the fragment is now resumed.
        if (dataAfterResume.isNotEmpty()) setForecastsListData(dataAfterResume)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the parent fragment implements ReloadDataListener.
        // Otherwise it stays null and the refresh paths skip notifying the parent.
        reloadDataListener = parentFragment as? ReloadDataListener
    }

    override fun onDetach() {
        reloadDataListener = null
        super.onDetach()
    }

    override fun onDestroyView() {
        // The adapter and scroll listener are detached and the listener's cache is cleared before
        // the view goes away. The lazily built adapter itself survives and is attached again in
        // initRecycler.
        viewBinding.rvData.apply {
            adapter = null
            removeOnScrollListener(scrollListener)
        }
        scrollListener.clearCache()
        super.onDestroyView()
    }

    private var reloadDataListener: ReloadDataListener? = null

    /**
     * Clearing the scroll cache resets paging, so endless loading starts again from the top of the
     * reloaded list.
     */
    fun reloadWithFilter(withFilter: Boolean) {
        scrollListener.clearCache()
        viewBinding.ltStatus.hideConnectionError()
        userForecastsPresenter.reloadWithFilter(withFilter)
    }

    override fun setForecastsListData(forecastsData: List<DisplayableItem>, isPaging: Boolean) {
        viewBinding.ltStatus.hideConnectionError()
        // When not resumed, only the latest list is kept, and each call overwrites the previous
        // buffer. The connection error is still hidden right away.
        if (!isResumed) {
            dataAfterResume = forecastsData
            return
        } else {
            // setData is posted to the RecyclerView, so it runs on a later pass of the main thread
            // and not inside the current call.
            viewBinding.rvData.post {
                forecastsAdapter.setData(forecastsData)
            }
            if (dataAfterResume.isNotEmpty()) dataAfterResume = listOf()
        }
    }

    override fun onForecastListConnectionError() {
        viewBinding.ltStatus.run {
            // A full-screen error. Retry logs a refresh event, reloads the first page and asks the
            // parent, if any, to reload its own data.
            showConnectionError(ConnectionError.FULL_WITHOUT_MAN, listener = {
                analytics.event(Event.REFRESH.applyWithParam("button"), screenAnalytics)
                hideConnectionError()
                userForecastsPresenter.getForecastList()
                reloadDataListener?.reloadData()
            })
        }
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        viewBinding.llRefresh.apply {
            isEnabled = enabled
            // Any running refresh spinner is stopped whether refresh is being enabled or disabled.
            isRefreshing = false
        }
    }

    override fun onLoadMoreError() {
        viewBinding.ltStatus.apply {
            // A partial error for a failed next page. Retry asks the presenter for the next page
            // again and does not reload the list.
            showConnectionError(ConnectionError.PART, listener = {
                analytics.event(Event.REFRESH.applyWithParam("button"), screenAnalytics)
                userForecastsPresenter.loadMore()
                hideConnectionError()
            })
        }
    }

    override fun reviewCompleted() {
        userForecastsPresenter.reviewCompleted()
    }

    override fun reviewError(throwable: Throwable) {
        userForecastsPresenter.reviewError(throwable)
    }

    override fun removeForecastDescription(forecast: ForecastModel) {
        userForecastsPresenter.removeForecastDescription(forecast)
    }

    override fun checkForecastUpdates(forecast: ForecastModel) {
        userForecastsPresenter.checkForUpdates(forecast)
    }

    override fun onPlaceBet(
        oddsId: String,
        position: Int,
        amount: Float,
        description: String,
        model: ForecastModel?,
        needConfirm: Boolean
    ) =
        userForecastsPresenter.onPlaceBet(oddsId, position, amount, description, model, needConfirm)

    override fun betDialogClosedWithoutBet() {
        userForecastsPresenter.betDialogClosedWithoutBet()
    }

    override fun onComplaint(objectId: String, objectClass: ComplaintObjectClass, type: ComplaintType) {
        userForecastsPresenter.onComplaint(objectId, objectClass, type)
    }

    fun checkComplaintEnable(model: ForecastModel) {
        userForecastsPresenter.checkComplaintEnable(model)
    }

    override fun setAnalyticsScreenType(analyticsFeedType: AnalyticsFeedType?) {
        // Only an AnalyticsFeedType.Sport supplies a sport name. Null or any other type reports
        // "football".
        val sportName = if (analyticsFeedType is AnalyticsFeedType.Sport) analyticsFeedType.name else "football"
        currentAnalyticsScreen.apply {
            clear()
            putAll(Screen.PROFILE.applyWithBiParams("predictions", sportName))
        }
        analytics.screen(currentAnalyticsScreen)
    }

    override fun sendForecastsShownAnalytics(forecastIds: List<String>) {
        // The ids are sent as one string made by List.toString, so ids a and b become "[a, b]".
        analytics.event(Event.FORECASTS_SHOWN.applyWithBiParams("profile", forecastIds.toString()), screenAnalytics)
    }

    /**
     * Opens the filter sheet only when the parent is a BettorFragment. Otherwise the call does
     * nothing.
     */
    internal fun actionListener() {
        (parentFragment as? BettorFragment)?.openBottomSheetFilterDialog()
    }

    private fun initSwipeRefresh() {
        viewBinding.llRefresh.apply {
            // Pull-to-refresh follows the same steps as a full-error retry, and also clears the
            // scroll cache so paging restarts.
            setOnRefreshListener {
                analytics.event(Event.REFRESH.applyWithParam("ptr"), screenAnalytics)
                scrollListener.clearCache()
                userForecastsPresenter.getForecastList()
                reloadDataListener?.reloadData()
            }
        }
    }

    private fun initRecycler() {
        initScrollListener()
        viewBinding.rvData.apply {
            adapter = forecastsAdapter
            // Item change animations are turned off for this list.
            itemAnimator = null
            // Sets an 8dp top padding and zero bottom padding, and keeps the start and end
            // padding.
            setPadding(paddingStart, dip(8), paddingEnd, 0)
            addOnScrollListener(scrollListener)
        }
    }

    private fun initScrollListener() {
        (viewBinding.rvData.layoutManager as? LinearLayoutManager)?.let {
            scrollListener = object : EndlessRecyclerViewListenerImpl(it) {
                override fun onLoadMore() {
                    // When the listener decides to load more, it asks the presenter for the next
                    // page. Results come back through setForecastsListData, and failures through
                    // onLoadMoreError.
                    userForecastsPresenter.loadMore()
                }
            }.apply {
                setLoadBorderSize(3)
            }
        }
    }

    private lateinit var scrollListener: EndlessRecyclerViewListenerImpl

    internal fun sportSelectedListener(model: KindOfSportModel) {
        userForecastsPresenter.kindOfSportSelected(model)
    }

    /**
     * Retry from an item in the list reloads the kind of sport that is currently selected, not the
     * whole feed.
     */
    internal fun retryListener() {
        userForecastsPresenter.reloadSelectedKindOfSport()
    }
}
