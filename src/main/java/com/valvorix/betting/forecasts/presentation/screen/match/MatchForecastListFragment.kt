/*
 * Shows the forecast list for one match, passing almost every user action and lifecycle event to
 * MatchForecastsListPresenter and drawing whatever item list the presenter sends back. The
 * presenter is resolved through Koin with the match id, the non-football flag and two localized
 * header titles, all read lazily from the fragment arguments and resources. The recycler gets an
 * adapter wired to dozens of callbacks and an endless-scroll listener that asks the presenter for
 * the next page. Pull-to-refresh, the retry button and refreshed data all clear that listener's
 * cache so paging starts over. Analytics events carry the match screen parameters from
 * getScreenAnalytics.
 */
package com.valvorix.betting.forecasts.presentation.screen.match

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.forecasts.presentation.adapter.MatchForecastAdapter
import com.valvorix.betting.forecasts.presentation.base.ForecastListFragment
import com.valvorix.betting.listeners.OnMatchScrollListener
import com.valvorix.betting.listeners.ReloadDataListener
import com.valvorix.betting.listeners.impl.EndlessRecyclerViewListenerImpl
import com.valvorix.betting.match.presentation.screen.main.MatchActivity
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.ForecastParentModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.ui.SingleScrollDirectionEnforcer
import com.valvorix.betting.utils.browse
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.dip
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class MatchForecastListFragment : ForecastListFragment(), MatchForecastsListView, OnMatchScrollListener, ReloadDataListener {

    companion object {

        private const val ARG_MATCH_ID = "match"
        private const val ARG_NON_FOOTBALL = "arg_non_football"
        private const val ARG_SPORT_CODE = "arg_sport_code"

        /**
         * Values go into the arguments Bundle so they survive fragment recreation; the lazy
         * properties below read them back with the same keys.
         */
        fun newInstance(matchId: String, nonFootball: Boolean, sportCode: String): MatchForecastListFragment {
            return MatchForecastListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_MATCH_ID, matchId)
                    putString(ARG_SPORT_CODE, sportCode)
                    putBoolean(ARG_NON_FOOTBALL, nonFootball)
                }
            }
        }
    }

    /**
     * Koin parameters are positional, so their order here must match the presenter definition.
     * Building them touches the lazy arguments and string resources, so the presenter can only be
     * created once the fragment is attached.
     */
    private val matchForecastsPresenter: MatchForecastsListPresenter by moxyPresenter {
        inject<MatchForecastsListPresenter> {
            parametersOf(matchId, nonFootball, allParentModelTitle, selfParentModelTitle)
        }.value
    }

    /**
     * Unsynchronized lazy; getString needs an attached context, so first access must come after
     * attach.
     */
    private val selfParentModelTitle: String by lazy(LazyThreadSafetyMode.NONE) {
        getString(R.string.forecast_list_header_self)
    }

    private val allParentModelTitle: String by lazy(LazyThreadSafetyMode.NONE) {
        getString(R.string.best_match_forecasts)
    }

    private val defaultPaddingTop: Int by lazy(LazyThreadSafetyMode.NONE) {
        requireContext().dip(68)
    }

    /**
     * The refresh spinner ends 50 dip below the list's top padding, so it is drawn under the
     * header area instead of behind it.
     */
    private val swipeRefreshOffset: Int by lazy(LazyThreadSafetyMode.NONE) {
        defaultPaddingTop + requireContext().dip(50)
    }

    private val nonFootball: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean(ARG_NON_FOOTBALL, false)
    }

    private val matchId: String by lazy(LazyThreadSafetyMode.NONE) {
        // A missing argument becomes an empty string, not null, so the presenter and analytics
        // always receive a String.
        requireArguments().getString(ARG_MATCH_ID).orEmpty()
    }
    private val sportCode: String by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getString(ARG_SPORT_CODE).orEmpty()
    }
    /**
     * Set in onViewCreated; reloadData ignores calls that arrive before the view and presenter are
     * set up.
     */
    private var presenterCreatedCalled = false
    /**
     * Assigned only in initRecyclerScroll, which requires the recycler's layout manager to be a
     * LinearLayoutManager; every later use of this property depends on that.
     */
    private lateinit var scrollListener: EndlessRecyclerViewListenerImpl


    override fun getScreenAnalytics(): Map<String, Any> =
        Screen.MATCH.applyWithTrioParams(matchId, "prediction", sportCode)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenterCreatedCalled = true
        // initRecycler builds the scroll listener before attaching it, and the refresh listener
        // set up next also uses it.
        initRecycler()
        initSwipeRefresh()
    }

    override fun onDestroyView() {
        // Detaching the adapter and scroll listener stops the RecyclerView from holding references
        // to this fragment's callbacks after the view is gone.
        viewBinding.rvData.apply {
            adapter = null
            removeOnScrollListener(scrollListener)
        }
        scrollListener.clearCache()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Gives the presenter a chance to handle shown-forecast ids that were not yet sent before
        // the screen leaves the foreground.
        matchForecastsPresenter.checkNotSentForecastsId()
    }

    private fun initSwipeRefresh() {
        viewBinding.llRefresh.run {
            setProgressViewOffset(false, defaultPaddingTop, swipeRefreshOffset)
            setOnRefreshListener {
                analytics.event(Event.REFRESH.applyWithParam("ptr"), screenAnalytics)
                // Clearing the endless-scroll cache before a full reload lets paging trigger again
                // from the first page.
                scrollListener.clearCache()
                matchForecastsPresenter.getMatchForecastListDataCombined()
            }
        }
    }

    private fun initRecycler() {
        initRecyclerScroll()
        viewBinding.rvData.run {
            // Callbacks are passed by position, so this order must match the MatchForecastAdapter
            // constructor exactly; two of them go straight to the presenter.
            adapter = MatchForecastAdapter(
                ::openForecast,
                ::checkComplaintEnable,
                ::openProfile,
                ::makeBetForecast,
                ::openSponsorLink,
                ::showSponsorLink,
                ::expandForecastListener,
                ::browseBookClickListener,
                ::openBookClickListener,
                ::seeAllBooksClickListener,
                ::collapseListener,
                ::expandListener,
                ::getBonusListener,
                ::retryLoadListener,
                ::firstLoadMoreClick,
                ::teaserAdClickListener,
                ::teaserAdShowListener,
                ::openTeaserMatchListener,
                ::teaserMatchPositionListener,
                ::openOddForecastsListener,
                ::sendLoadMoreShownAnalytics,
                matchForecastsPresenter::forecastShown,
                ::makeBetInBookListener,
                ::makeBetInBookShownListener,
                ::openGame,
                matchForecastsPresenter::gameWidgetShown,
                ::clickGameDisclaimerListener
            )
            // No item animator, so setData updates are drawn without change animations.
            itemAnimator = null
            // The same enforcer object is registered as both a touch listener and a scroll
            // listener.
            SingleScrollDirectionEnforcer()
                .also(::addOnItemTouchListener)
                .also { addOnScrollListener(it) }
            addOnScrollListener(scrollListener)
            setPadding(0, defaultPaddingTop, 0, 0)
        }
    }

    private fun initRecyclerScroll() {
        // Quietly skips setup for any other layout manager type, leaving scrollListener
        // uninitialized.
        val layoutManager = viewBinding.rvData.layoutManager as? LinearLayoutManager ?: return
        scrollListener =
            object : EndlessRecyclerViewListenerImpl(layoutManager) {
                override fun onLoadMore() {
                    // Scroll-triggered paging passes true, while the retry and first load-more
                    // paths call loadMore with its default.
                    matchForecastsPresenter.loadMore(true)
                }
            }.apply {
                setLoadBorderSize(3)
            }
    }

    override fun changePadding(padding: Int) {
        viewBinding.rvData.setPadding(0, padding, 0, 0)
    }

    /**
     * Enabling or disabling refresh also stops any spinner still showing from a pull.
     */
    override fun setRefreshEnabled(enabled: Boolean) {
        viewBinding.llRefresh.run {
            isEnabled = enabled
            isRefreshing = false
        }
    }

    override fun onLoadMoreError() {
        viewBinding.ltStatus.run {
            // PART marks a failed page load rather than a failed first load; the retry logs a
            // button refresh, hides the error and asks for the next page again.
            showConnectionError(
                ConnectionError.PART,
                {
                    analytics.event(Event.REFRESH.applyWithParam("button"), screenAnalytics)
                    hideConnectionError()
                    matchForecastsPresenter.loadMore()
                }
            )
        }
    }

    override fun hideError() {
        viewBinding.ltStatus.hideConnectionError()
    }

    override fun reloadData() {
        // Reloads come from outside (ReloadDataListener), so the flag keeps an early call from
        // starting a load before the view is set up.
        if (presenterCreatedCalled) matchForecastsPresenter.getMatchForecastListDataCombined()
    }

    override fun removeForecastDescription(forecast: ForecastModel) {
        matchForecastsPresenter.removeForecastDescription(forecast)
    }

    override fun checkForecastUpdates(forecast: ForecastModel) {
        matchForecastsPresenter.checkForUpdates(forecast)
    }

    override fun onPlaceBet(
        oddsId: String,
        sourceId: Int,
        sourcePrice: Float,
        description: String,
        model: ForecastModel?,
        bettingPlaceBetLogicToggle: Boolean,
    ) {
        matchForecastsPresenter.onPlaceBet(oddsId, sourceId, sourcePrice, description, model, bettingPlaceBetLogicToggle)
    }

    override fun betDialogClosedWithoutBet() {
        matchForecastsPresenter.betDialogClosedWithoutBet()
    }

    override fun onComplaint(objectId: String, objectClass: ComplaintObjectClass, type: ComplaintType) {
        matchForecastsPresenter.onComplaint(objectId, objectClass, type)
    }

    override fun setForecastsListData(forecastsData: List<DisplayableItem>, isRefresh: Boolean) {
        // When isRefresh is set, the scroll cache is reset so the new first page can trigger
        // paging; the safe cast makes this a no-op when no MatchForecastAdapter is attached.
        if (isRefresh) scrollListener.clearCache()
        (viewBinding.rvData.adapter as? MatchForecastAdapter)?.setData(forecastsData)
    }

    fun checkComplaintEnable(model: ForecastModel) {
        matchForecastsPresenter.checkComplaintEnable(model)
    }

    override fun reviewCompleted() {
        matchForecastsPresenter.reviewCompleted()
    }

    override fun reviewError(throwable: Throwable) {
        matchForecastsPresenter.reviewError(throwable)
    }

    override fun trackAdShown(adsModel: AdsModel) {
        // The native ad, when present, records its own impression; analytics gets the provider or
        // an empty string.
        adsModel.nativeCustomFormatAd?.recordImpression()
        analytics.event(Event.AD_SHOW.applyWithBiParams(adsModel.provider.orEmpty(), "match_teaser"), screenAnalytics)
    }

    override fun sendForecastsShownAnalytics(forecastIds: List<String>) {
        // The ids are formatted with List.toString, so ids a and b are sent as "[a, b]".
        analytics.event(Event.FORECASTS_SHOWN.applyWithBiParams("match_$matchId", "$forecastIds"), screenAnalytics)
    }

    private fun expandListener(model: ForecastParentModel) {
        matchForecastsPresenter.expandParent(model)
    }

    private fun collapseListener(model: ForecastParentModel) {
        matchForecastsPresenter.collapseParent(model)
    }

    /**
     * Same reload as pull-to-refresh, but logged with the "button" parameter.
     */
    private fun retryLoadListener() {
        analytics.event(Event.REFRESH.applyWithParam("button"), screenAnalytics)
        scrollListener.clearCache()
        matchForecastsPresenter.getMatchForecastListDataCombined()
    }

    private fun teaserMatchPositionListener(position: Int) {
        analytics.event(Event.FORECASTS_TEASER_MATCH_CLICK.applyWithParam(position.toString()), screenAnalytics)
    }

    private fun teaserAdClickListener(ads: AdsModel) {
        // The click is reported to the native ad first, then logged, and the ad URL is opened only
        // if it is non-null.
        ads.nativeCustomFormatAd?.performClick("Image")
        analytics.event(Event.AD_CLICK.applyWithBiParams(ads.provider.orEmpty(), "match_teaser"), screenAnalytics)
        ads.url?.let(::browse)
    }

    private fun teaserAdShowListener(ads: AdsModel) {
        matchForecastsPresenter.checkIfNeedToTrackAd(ads)
    }

    private fun sendLoadMoreShownAnalytics() {
        analytics.event(Event.LOAD_MORE_BUTTON.applyWithBiParams("match", "show"), screenAnalytics)
    }

    private fun firstLoadMoreClick() {
        // The manual load-more button uses loadMore's default argument, unlike scroll-triggered
        // paging.
        analytics.event(Event.LOAD_MORE_BUTTON.applyWithBiParams("match", "click"), screenAnalytics)
        matchForecastsPresenter.loadMore()
    }

    private fun openTeaserMatchListener(matchId: String) {
        // The parameter shadows the fragment's own matchId, so this opens the teaser's match, not
        // the current one.
        startActivity(requireActivity().createIntent(MatchActivity::class.java, "id" to matchId))
    }

}
