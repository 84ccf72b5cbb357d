/*
 * Shows the main forecasts feed as a paged list and hands user actions and list callbacks to a
 * Moxy presenter, which pushes data, errors and analytics changes back through the
 * AllForecastsView methods. The presenter is built from Koin with the starting sport code taken
 * from the fragment arguments. A RecyclerView with an endless-scroll listener asks the presenter
 * for more pages, and swipe refresh, retry buttons and connection-error views reload the feed. The
 * analytics screen map starts from the sport code and is replaced in place when the presenter
 * reports a new feed type.
 */
package com.valvorix.betting.forecasts.presentation.screen.all

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.analytics.AnalyticsFeedType
import com.valvorix.betting.analytics.AnalyticsParentScreenListener
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.enums.SearchTypeEnum
import com.valvorix.betting.event.AuthFromEvent
import com.valvorix.betting.forecasts.domain.model.feed.FeedType
import com.valvorix.betting.forecasts.presentation.adapter.AllForecastsAdapter
import com.valvorix.betting.forecasts.presentation.base.ForecastListFragment
import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportModel
import com.valvorix.betting.listeners.NavigationListener
import com.valvorix.betting.listeners.impl.EndlessRecyclerViewListenerImpl
import com.valvorix.betting.main.GoToStartOrScrollUpListener
import com.valvorix.betting.match.presentation.screen.main.MatchActivity
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.search.presentation.screen.search_list.SearchListActivity
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.browse
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.superDuperFlyScrollToPosition
import moxy.ktx.moxyPresenter
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class AllForecastsFragment : ForecastListFragment(), AllForecastsView, GoToStartOrScrollUpListener {

    /**
     * Null when newInstance was given a null sport, and this null is passed on to the presenter as
     * is.
     */
    private val startSportCode by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString(ARG_START_SPORT) }

    /**
     * Moxy owns the presenter's lifecycle, and Koin is asked for an instance built with the
     * starting sport code as its parameter.
     */
    private val allForecastPresenter by moxyPresenter {
        inject<AllForecastPresenter> { parametersOf(startSportCode) }.value
    }

    /**
     * Stays null until the presenter calls setFeedType, so shown-forecast events fall back to
     * FeedType.ALL until then.
     */
    private var feedType: FeedType? = null

    /**
     * Set only in initScrollListener and only when the list uses a LinearLayoutManager; with any
     * other layout manager, every later use of this field throws.
     */
    private lateinit var scrollListener: EndlessRecyclerViewListenerImpl

    /**
     * Falls back to the "football" parameter when no start sport was given. The map is mutable so
     * that setAnalyticsScreenType can refill this same instance, which getScreenAnalytics returns.
     */
    private val currentAnalyticsScreen: MutableMap<String, Any> by lazy(LazyThreadSafetyMode.NONE) {
        Screen.PREDICTIONS.applyWithParam(startSportCode ?: "football")
            .toMutableMap()
    }

    /**
     * Null when the host activity does not implement NavigationListener, so the match-center link
     * then does nothing.
     */
    private var navigationListener: NavigationListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycler()
        initSwipeRefresh()
    }

    /**
     * The presenter logs any forecast impressions it has not yet sent, so they are not lost when
     * the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        // если есть неотправленные данные по показам, то залогируем их сейчас
        allForecastPresenter.checkNotSentForecastsId()
    }

    override fun onResume() {
        super.onResume()
        analytics.screen(screenAnalytics)
        (requireActivity() as? AnalyticsParentScreenListener)?.setScreenAnalytics(screenAnalytics)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigationListener = activity as? NavigationListener
    }

    override fun onDetach() {
        navigationListener = null
        super.onDetach()
    }

    /**
     * The adapter and scroll listener are detached before super so the RecyclerView holds no
     * references to them once the view is gone.
     */
    override fun onDestroyView() {
        with(viewBinding.rvData) {
            adapter = null
            removeOnScrollListener(scrollListener)
        }
        scrollListener.clearCache()
        super.onDestroyView()
    }

    override fun getScreenAnalytics(): Map<String, Any> =
        currentAnalyticsScreen

    /**
     * A FULL error covers the whole list, so its retry reloads all data and does not fetch a next
     * page.
     */
    override fun onForecastListConnectionError() {
        with(viewBinding.ltStatus) {
            showConnectionError(ConnectionError.FULL, { _ ->
                analytics.event(Event.REFRESH.applyWithParam("button"), screenAnalytics)
                hideConnectionError()
                allForecastPresenter.reloadData()
            })
        }
    }

    /**
     * A PART error comes from paging, so its retry only asks for the next page again, calling
     * getMoreForecasts with no argument as the first load-more button does.
     */
    override fun onGetMoreForecastError() {
        with(viewBinding.ltStatus) {
            showConnectionError(ConnectionError.PART, { _ ->
                analytics.event(Event.REFRESH.applyWithParam("button"), screenAnalytics)
                hideConnectionError()
                allForecastPresenter.getMoreForecasts()
            })
        }
    }

    /**
     * Clearing the listener cache on a reset lets endless scrolling start counting again from the
     * top of the new list. The safe cast makes this a no-op when the adapter is null, as it is
     * after onDestroyView.
     */
    override fun setForecastsListData(forecastsData: List<DisplayableItem>, resetScroll: Boolean) {
        if (resetScroll) {
            scrollListener.clearCache()
        }
        (viewBinding.rvData.adapter as? AllForecastsAdapter?)?.setData(forecastsData)
    }

    /**
     * New data always replaces the list, so the scroll cache is cleared every time.
     */
    override fun newForecastsListData(forecastsData: List<DisplayableItem>) {
        scrollListener.clearCache()
        (viewBinding.rvData.adapter as? AllForecastsAdapter?)?.setData(forecastsData)
    }

    override fun onPlaceBet(
        oddsId: String,
        position: Int,
        coefficient: Float,
        description: String,
        model: ForecastModel?,
        withBook: Boolean
    ) {
        allForecastPresenter.onPlaceBet(
            oddsId,
            position,
            coefficient,
            description,
            model,
            withBook
        )
    }

    override fun betDialogClosedWithoutBet() {
        allForecastPresenter.betDialogClosedWithoutBet()
    }

    override fun onComplaint(objectId: String, objectClass: ComplaintObjectClass, type: ComplaintType) {
        allForecastPresenter.onComplaint(objectId, objectClass, type)
    }

    /**
     * The refresh spinner is always stopped, whether swipe refresh is being enabled or disabled.
     */
    override fun setRefreshEnabled(enabled: Boolean) = viewBinding.llRefresh.run {
        isEnabled = enabled
        isRefreshing = false
    }

    /**
     * The impression is recorded on the native ad when there is one, and the event is still sent
     * with an empty provider when the provider is null.
     */
    override fun trackAdShown(adsModel: AdsModel) {
        adsModel.nativeCustomFormatAd?.recordImpression()
        analytics.event(
            Event.AD_SHOW.applyWithBiParams(adsModel.provider.orEmpty(), "match_teaser"),
            screenAnalytics
        )
    }

    /**
     * The new map replaces the old contents in place, then the parent activity and a screen event
     * get the updated map. For example, a Sport feed named "tennis" yields PREDICTIONS with
     * "tennis", and the subscriptions feed yields "subscriptions".
     */
    override fun setAnalyticsScreenType(analyticsFeedType: AnalyticsFeedType) {
        val analyticsScreenType: Map<String, Any> = when (analyticsFeedType) {
            is AnalyticsFeedType.Sport -> Screen.PREDICTIONS.applyWithParam(analyticsFeedType.name)
            is AnalyticsFeedType.FootballSubscriptions -> Screen.PREDICTIONS.applyWithParam("subscriptions")
        }
        currentAnalyticsScreen.clear()
        currentAnalyticsScreen.putAll(analyticsScreenType)

        (requireActivity() as? AnalyticsParentScreenListener)?.setScreenAnalytics(currentAnalyticsScreen)
        analytics.screen(currentAnalyticsScreen)
    }

    override fun setFeedType(selectedFeedType: FeedType) {
        feedType = selectedFeedType
    }

    override fun reviewCompleted() {
        allForecastPresenter.reviewCompleted()
    }

    override fun reviewError(throwable: Throwable) {
        allForecastPresenter.reviewError(throwable)
    }

    /**
     * Takes the list back to its first item, position 0.
     */
    override fun goToStartOrScrollUp() {
        viewBinding.rvData.superDuperFlyScrollToPosition(0, 5)
    }

    override fun removeForecastDescription(forecast: ForecastModel) {
        allForecastPresenter.removeForecastDescription(forecast)
    }

    override fun checkForecastUpdates(forecast: ForecastModel) = allForecastPresenter.checkForUpdates(forecast)

    /**
     * Public so the adapter's complaint callback can refer to it; the presenter decides whether a
     * complaint is allowed for this forecast.
     */
    fun checkComplaintEnable(model: ForecastModel) {
        allForecastPresenter.checkComplaintEnable(model)
    }

    /**
     * The id list goes into the event as its toString form, for example "[a, b]".
     */
    override fun sendForecastsShownAnalytics(forecastIds: List<String>) {
        analytics.event(
            Event.FORECASTS_SHOWN.applyWithBiParams(
                AnalyticsFunctions.getMainFeedTypeValue(feedType ?: FeedType.ALL),
                forecastIds.toString()
            ),
            screenAnalytics
        )
    }

    /**
     * The scroll listener must be created before it is added, because addOnScrollListener reads
     * the lateinit field. The item animator is off, and the top and bottom padding are set to zero
     * while the start and end padding are kept.
     */
    private fun initRecycler(): Unit = with(viewBinding.rvData) {
        adapter = getForecastsAdapter()
        setHasFixedSize(true)
        itemAnimator = null
        setPadding(paddingStart, dip(0), paddingEnd, 0)
        initScrollListener()
        addOnScrollListener(scrollListener)
    }

    /**
     * Some callbacks go straight to presenter methods, while the others pass through this fragment
     * to add analytics or navigation first. Building the adapter reads the presenter, so the
     * presenter is created no later than onViewCreated.
     */
    private fun getForecastsAdapter(): AllForecastsAdapter = AllForecastsAdapter(
        openForecastListener = this::openForecast,
        forecastComplaintListener = this::checkComplaintEnable,
        openProfileListener = this::openProfile,
        openMatchListener = this::openMatch,
        makeBetForecastListener = this::makeBetForecast,
        openSponsorLinkListener = this::openSponsorLink,
        showSponsorLinkListener = this::showSponsorLink,
        expandForecastListener = this::expandForecastListener,
        openTeaserMatchListener = this::openTeaserMatchListener,
        teaserMatchPositionListener = this::teaserMatchPositionListener,
        showAllFromTeaserListener = this::showAllMatchesFromTeaserListener,
        retryListener = this::retryListener,
        browseBookClickListener = this::browseBookClickListener,
        openBookClickListener = this::openBookClickListener,
        seeAllBooksListener = this::seeAllBooksClickListener,
        getBonusListener = this::getBonusListener,
        teaserAdClickListener = this::teaserAdClickListener,
        teaserAdShowListener = this::teaserAdShowListener,
        firstLoadMoreListener = this::firstLoadMoreClick,
        openOddForecastsListener = this::openOddForecastsListener,
        loadMoreShownListener = this::sendLoadMoreShownAnalytics,
        forecastShownListener = allForecastPresenter::forecastShown,
        searchUsersListener = this::searchUsersListener,
        feedTypeListener = allForecastPresenter::feedTypeSelected,
        authListener = this::showAuth,
        sportClickListener = this::sportSelectedListener,
        makeBetInBookListener = this::makeBetInBookListener,
        openGameListener = this::openGame,
        showGameWidgetListener = allForecastPresenter::gameWidgetShown,
        clickGameDisclaimerListener = this::clickGameDisclaimerListener,
        makeBetInBookShownListener = this::makeBetInBookShownListener
    )

    /**
     * A pull-to-refresh is logged as "ptr" to tell it apart from the "button" refreshes, then only
     * the selected feed is reloaded.
     */
    private fun initSwipeRefresh() {
        viewBinding.llRefresh.setOnRefreshListener {
            analytics.event(Event.REFRESH.applyWithParam("ptr"), screenAnalytics)
            allForecastPresenter.reloadSelectedFeed()
        }
    }

    /**
     * Passes 3 as the load border size. Scroll-driven loads call getMoreForecasts(true), while the
     * button and retry paths call it with no argument.
     */
    private fun initScrollListener() {
        (viewBinding.rvData.layoutManager as? LinearLayoutManager?)?.let { linearLayoutManager ->
            scrollListener = object : EndlessRecyclerViewListenerImpl(linearLayoutManager) {
                override fun onLoadMore() {
                    allForecastPresenter.getMoreForecasts(true)
                }
            }.apply { setLoadBorderSize(3) }
        }
    }

    private fun openTeaserMatchListener(matchId: String) =
        startActivity(createIntent<MatchActivity>("id" to matchId))

    private fun teaserMatchPositionListener(position: Int) {
        analytics.event(Event.FORECASTS_TEASER_MATCH_CLICK.applyWithParam(position.toString()), screenAnalytics)
    }

    private fun showAllMatchesFromTeaserListener() {
        analytics.event(Event.FORECASTS_TEASER_OPEN_MATCH_CENTER.apply(), screenAnalytics)
        navigationListener?.openMatchCenterAll()
    }

    /**
     * Reports the click on the ad's "Image" asset, logs it, and opens the ad URL in a browser only
     * when one is set.
     */
    private fun teaserAdClickListener(model: AdsModel) {
        model.nativeCustomFormatAd?.performClick("Image")
        analytics.event(
            Event.AD_CLICK.applyWithBiParams(model.provider.orEmpty(), "match_teaser"),
            screenAnalytics
        )
        model.url?.let { browse(it) }
    }

    /**
     * The presenter decides whether this ad impression should be tracked, and it calls
     * trackAdShown when it should.
     */
    private fun teaserAdShowListener(model: AdsModel) {
        allForecastPresenter.checkIfNeedToTrackAd(model)
    }

    private fun retryListener() {
        analytics.event(Event.REFRESH.applyWithParam("button"), screenAnalytics)
        allForecastPresenter.reloadSelectedFeed()
    }

    private fun searchUsersListener() {
        analytics.event(Event.SEARCH.applyWithParam("start"), screenAnalytics)
        startActivity(createIntent<SearchListActivity>("arg_search_type" to SearchTypeEnum.USERS))
    }

    private fun sendLoadMoreShownAnalytics() {
        analytics.event(Event.LOAD_MORE_BUTTON.applyWithBiParams("main", "show"), screenAnalytics)
    }

    /**
     * The first load-more is a button click and not a scroll, so it is logged as "click" and asks
     * for the next page.
     */
    private fun firstLoadMoreClick() {
        analytics.event(Event.LOAD_MORE_BUTTON.applyWithBiParams("main", "click"), screenAnalytics)
        allForecastPresenter.getMoreForecasts()
    }

    private fun sportSelectedListener(model: KindOfSportModel) {
        allForecastPresenter.kindOfSportSelected(model)
    }

    /**
     * Public so a deep link can switch the feed to a given sport code through the presenter.
     */
    fun setForecastsFeedSportFromLink(sportFeedCode: String) {
        allForecastPresenter.setForecastsFeedSportFromLink(sportFeedCode)
    }

    /**
     * The sticky event is posted before the activity starts, so AuthActivity can still receive the
     * source screen's analytics when it subscribes after launch.
     */
    fun showAuth() {
        EventBus.getDefault()
            .postSticky(AuthFromEvent(screenAnalytics))

        startActivity(createIntent<AuthActivity>())
    }

    companion object {

        private const val ARG_START_SPORT = "arg_start_sport"

        /**
         * A null start sport is still stored under the key, so startSportCode reads null and the
         * analytics default applies.
         */
        fun newInstance(startSport: String?): AllForecastsFragment = AllForecastsFragment().apply {
            arguments = bundleOf(ARG_START_SPORT to startSport)
        }
    }
}
