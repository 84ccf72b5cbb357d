/*
 * Shows a paginated list of forecasts for one odd, identified by the "odd_id" argument, and passes
 * user actions to a presenter built from the fragment's Koin scope with that id. onViewCreated
 * sets up the recycler with an endless-scroll listener, then pull-to-refresh, then a toolbar
 * inflated from a stub. The presenter returns pages through setForecastsListData and load failures
 * through onLoadMoreError. The same scroll listener drives load-more and has its cache cleared on
 * every reload or pagination reset. onDestroyView detaches the adapter and listeners before
 * calling super.
 */
package com.valvorix.betting.forecasts.presentation.screen.odd

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.databinding.LayoutOddForecastsToolbarBinding
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.forecasts.presentation.adapter.OddForecastsAdapter
import com.valvorix.betting.forecasts.presentation.base.ForecastListFragment
import com.valvorix.betting.listeners.impl.EndlessRecyclerViewListenerImpl
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.setMargins
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import org.koin.core.annotation.KoinInternalApi

class OddForecastsFragment : ForecastListFragment(), OddForecastsView {

    companion object {
        /**
         * The id is stored under "odd_id", the same key oddId reads back.
         */
        fun newInstance(oddId: String) = OddForecastsFragment().apply {
            arguments = Bundle().apply { putString("odd_id", oddId) }
        }
    }

    /**
     * Computed once, on first use; a missing "odd_id" becomes an empty string, but
     * requireArguments still throws if no arguments bundle was set.
     */
    private val oddId: String by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString("odd_id").orEmpty() }

    @OptIn(KoinInternalApi::class)
    private val oddForecastsPresenter by moxyPresenter {
        // The presenter receives oddId as a Koin parameter, so it always works on the same odd
        // this screen shows.
        getKoinScope().get<OddForecastsPresenter> { parametersOf(oddId) }
    }

    private var toolbarBinding: LayoutOddForecastsToolbarBinding? = null

    /**
     * Assigned only in initRecyclerScroll, and only when the layout manager is a
     * LinearLayoutManager; otherwise setForecastsListData, reloadData and onDestroyView would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var scrollListener: EndlessRecyclerViewListenerImpl

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first: it creates scrollListener, which later steps and presenter callbacks
        // use.
        initRecycler()
        initSwipeRefresh()
        initToolbar()
    }

    override fun onResume() {
        super.onResume()
        analytics.screen(screenAnalytics)
    }

    override fun onPause() {
        super.onPause()
        oddForecastsPresenter.checkNotSentForecastsId()
    }

    override fun onPlaceBet(oddsId: String, cf: Int, buttonPos: Float, description: String, model: ForecastModel?, sendOnlyWhenNotSent: Boolean) {
        oddForecastsPresenter.onPlaceBet(oddsId, cf, buttonPos, description, model, sendOnlyWhenNotSent)
    }

    override fun betDialogClosedWithoutBet() {
        oddForecastsPresenter.betDialogClosedWithoutBet()
    }

    override fun onComplaint(objectId: String, objectClass: ComplaintObjectClass, type: ComplaintType) {
        oddForecastsPresenter.onComplaint(objectId, objectClass, type)
    }

    fun checkComplaintEnable(model: ForecastModel) {
        oddForecastsPresenter.checkComplaintEnable(model)
    }

    override fun reviewCompleted() {
        oddForecastsPresenter.reviewCompleted()
    }

    override fun reviewError(throwable: Throwable) {
        oddForecastsPresenter.reviewError(throwable)
    }

    override fun removeForecastDescription(forecast: ForecastModel) {
        oddForecastsPresenter.removeForecastDescription(forecast)
    }

    override fun checkForecastUpdates(forecast: ForecastModel) {
        oddForecastsPresenter.checkForUpdates(forecast)
    }

    override fun setForecastsListData(forecastsData: List<DisplayableItem>, isPaginationReset: Boolean) {
        // When the presenter restarts paging, the listener's cached state is cleared so it starts
        // over with the fresh list.
        if (isPaginationReset) scrollListener.clearCache()
        // Data is applied only when the adapter is an OddForecastsAdapter; after onDestroyView
        // sets it to null, updates are silently dropped.
        viewBinding.rvData.adapter.let { if (it is OddForecastsAdapter) it.setData(forecastsData) }
    }

    override fun onLoadMoreError() {
        with(viewBinding.ltStatus) {
            // Retry logs a refresh with source "button", hides the error and requests only the
            // next page, not a full reload.
            showConnectionError(ConnectionError.PART, { _ ->
                analytics.event(Event.REFRESH.applyWithParam("button"), screenAnalytics)
                hideConnectionError()
                oddForecastsPresenter.loadMore()
            })
        }
    }

    override fun getScreenAnalytics(): Map<String, Any> =
        Screen.BET_PREDICTIONS.applyWithParam(oddId)

    override fun setRefreshEnabled(isEnabled: Boolean) {
        with(viewBinding.llRefresh) {
            setEnabled(isEnabled)
            // Any running refresh spinner is stopped, whether the gesture is being enabled or
            // disabled.
            isRefreshing = false
        }
    }

    override fun onDestroyView() {
        with(viewBinding.rvData) {
            // Dropping the adapter and scroll listener releases the view's references to this
            // fragment's callbacks, since the fragment can outlive its view.
            adapter = null
            removeOnScrollListener(scrollListener)
        }
        scrollListener.clearCache()
        viewBinding.llRefresh.setOnRefreshListener(null)
        toolbarBinding?.toolbar?.setNavigationOnClickListener(null)
        // Cleared so the next onViewCreated binds a freshly inflated toolbar.
        toolbarBinding = null
        super.onDestroyView()
    }

    override fun sendForecastsShownAnalytics(forecastIds: List<String>) {
        // For odd "42" and ids a and b, the parameters are "bet_42" and "[a, b]", the list's
        // toString form.
        analytics.event(
            Event.FORECASTS_SHOWN.applyWithBiParams(
                "bet_" + oddId,
                forecastIds.toString()
            ),
            screenAnalytics
        )
    }

    private fun initRecycler() {
        initRecyclerScroll()
        viewBinding.rvData.apply {
            // scrollListener already exists here because initRecyclerScroll ran at the top of this
            // method.
            adapter = getForecastsAdapter()
            itemAnimator = null
            addOnScrollListener(scrollListener)
            setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Callbacks are passed by position, so their order must match the adapter constructor;
     * forecastShown goes straight to the presenter.
     */
    private fun getForecastsAdapter(): OddForecastsAdapter = OddForecastsAdapter(
        { openForecast(it) },
        ::checkComplaintEnable,
        ::openProfile,
        ::openMatch,
        ::makeBetForecast,
        ::openSponsorLink,
        ::showSponsorLink,
        ::expandForecastListener,
        ::browseBookClickListener,
        ::openBookClickListener,
        ::seeAllBooksClickListener,
        ::getBonusListener,
        ::retryLoadListener,
        oddForecastsPresenter::forecastShown,
        ::makeBetInBookListener,
        ::makeBetInBookShownListener
    )

    private fun retryLoadListener() = reloadData("button")

    /**
     * source tells the triggers apart: "button" from the retry row, "ptr" from pull-to-refresh;
     * the cache is cleared before reloading so paging restarts from the first page.
     */
    private fun reloadData(source: String) {
        analytics.event(Event.REFRESH.applyWithParam(source), screenAnalytics)
        scrollListener.clearCache()
        oddForecastsPresenter.reloadData()
    }

    private fun initRecyclerScroll() {
        (viewBinding.rvData.layoutManager as? LinearLayoutManager)?.let {
            scrollListener = object : EndlessRecyclerViewListenerImpl(it) {
                // Reaching the load border triggers the presenter's next-page request, the same
                // call the error retry uses.
                override fun onLoadMore() = oddForecastsPresenter.loadMore()
            }
            scrollListener.setLoadBorderSize(3)
        }
    }

    private fun initSwipeRefresh() {
        viewBinding.llRefresh.apply {
            setMargins(0, 0, dip(56), 0)
            setOnRefreshListener { reloadData("ptr") }
        }
    }

    private fun initToolbar() {
        toolbarBinding = LayoutOddForecastsToolbarBinding.bind(viewBinding.vsToolbar.inflate()).apply {
            // The navigation button hands back handling to the hosting activity.
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        }
    }

}
