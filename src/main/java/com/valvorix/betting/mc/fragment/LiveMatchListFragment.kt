/*
 * Shows the live match list of the match center in a RecyclerView and relays user actions between
 * the list, a Moxy presenter and the parent fragment. The presenter pushes ready-made item lists
 * through the view callbacks, and the fragment hands each list to one long-lived adapter. The
 * adapter's click and scroll callbacks either go back to the presenter or go to listener
 * interfaces taken from the parent fragment in onAttach. Analytics events use one shared screen
 * map that can be switched to another sport. Ad impressions reported before the fragment is
 * resumed are queued and sent on resume.
 */
package com.valvorix.betting.mc.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.analytics.AnalyticsParentScreenListener
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.databinding.FragmentMcLiveMatchesBinding
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.event.AuthFromEvent
import com.valvorix.betting.main.GoToStartOrScrollUpListener
import com.valvorix.betting.match.domain.model.MatchStatModel
import com.valvorix.betting.match.presentation.screen.main.MatchActivity
import com.valvorix.betting.mc.adapter.NewMatchListAdapter
import com.valvorix.betting.mc.enums.MatchCenterFragmentsEnum
import com.valvorix.betting.mc.listener.MatchCenterChangeFavoritesListener
import com.valvorix.betting.mc.listener.MatchCenterLiveMatchesCountListener
import com.valvorix.betting.mc.listener.MatchCenterMakeBetListener
import com.valvorix.betting.mc.presenter.impl.LiveMatchListPresenter
import com.valvorix.betting.mc.view.LiveMatchListView
import com.valvorix.betting.model.NewOddsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.browse
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.superDuperFlyScrollToPosition
import com.valvorix.betting.utils.toast
import moxy.ktx.moxyPresenter
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LiveMatchListFragment : BaseMvpScopedFragment(R.layout.fragment_mc_live_matches),
    MatchListFragmentInterface, LiveMatchListView,
    GoToStartOrScrollUpListener {

    companion object {
        /**
         * The sport code is stored under the key that startSportCode reads back. Null is allowed,
         * and the analytics screen then falls back to "football".
         */
        fun newInstance(sportCode: String?): LiveMatchListFragment =
            LiveMatchListFragment().apply {
                arguments = bundleOf("arg_start_sport_code" to sportCode)
            }
    }

    private val viewBinding: FragmentMcLiveMatchesBinding by viewBinding(FragmentMcLiveMatchesBinding::bind)
    /**
     * The lambda reads startSportCode when Moxy first creates the presenter, so arguments must
     * already be set, as newInstance does. The code is passed to Koin as the presenter's
     * construction parameter.
     */
    private val presenter: LiveMatchListPresenter by moxyPresenter {
        inject<LiveMatchListPresenter> { parametersOf(startSportCode) }.value
    }

    /**
     * Built when the fragment is constructed, before any view exists, and kept across view
     * recreation. The callbacks are positional, so their order must match NewMatchListAdapter's
     * constructor. The two inline lambdas forward straight to the presenter.
     */
    private val sportsAdapter = NewMatchListAdapter(
        this::openMatch,
        this::makeBet,
        this::changeTourFavorites,
        this::changeMatchFavorites,
        this::sendScrollAnalytics,
        this::openAd,
        this::adShowed,
        this::sendTournamentExpandAnalytics,
        { isHide, parentId, parentSportsId, isTournament ->
            presenter.hideFavoritesOrTournamentBlock(isHide, parentId, parentSportsId, isTournament)
        },
        this::hideUpcoming,
        { kind -> presenter.sportSelected(kind) }
    )

    // Ads shown before the fragment was resumed; reported in onResume
    private val adsBeforeVisible = ArrayDeque<AdsModel>()

    override fun onNotAuthError(
        items: List<DisplayableItem>,
        initiator: AnalyticsAuthInitiator
    ) {
        // Shows the items and enables pull-to-refresh. It then posts a sticky AuthFromEvent, which
        // stays available to a subscriber that registers later. Only after that does it start
        // AuthActivity, so the event with the current screen analytics is already waiting when
        // that screen subscribes.
        sportsAdapter.setData(items)
        EventBus.getDefault().postSticky(
            AuthFromEvent(
                analyticsModel = screenAnalytics
            )
        )
        changeRefresh(true)
        analytics.event(
            Event.START_AUTH.applyWithParam(
                initiator.analyticsValue
            ), screenAnalytics
        )
        startActivity(
            createIntent(requireActivity(), AuthActivity::class.java)
        )
    }

    /**
     * All three listeners come from the parent fragment in onAttach and are cleared in onDetach.
     * Each is null when the parent does not implement that interface, so the ?. calls on it do
     * nothing.
     */
    private var changeFavoritesListener: MatchCenterChangeFavoritesListener? = null
    private var liveMatchesCountListener: MatchCenterLiveMatchesCountListener? = null
    private var makeBetListener: MatchCenterMakeBetListener? = null
    private val startSportCode: String? by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getString("arg_start_sport_code")
    }

    /**
     * This one map is returned by getScreenAnalytics and is rewritten in place by
     * setAnalyticsScreenType. Anyone holding a reference to it sees the later sport.
     */
    private val currentAnalyticsScreen: MutableMap<String, Any> by lazy(LazyThreadSafetyMode.NONE) {
        Screen.MATCHES.applyWithBiParams("live", startSportCode ?: "football")
            .toMutableMap()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Swipe refresh is set up first and starts disabled, so it stays disabled until the
        // presenter delivers data.
        initSwipeRefresh()
        initRecycler()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        makeBetListener = parentFragment as? MatchCenterMakeBetListener
        changeFavoritesListener = parentFragment as? MatchCenterChangeFavoritesListener
        liveMatchesCountListener = parentFragment as? MatchCenterLiveMatchesCountListener
    }

    override fun onDetach() {
        makeBetListener = null
        changeFavoritesListener = null
        liveMatchesCountListener = null
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume, so isResumed is already true. Queued ads are then logged
        // rather than added back to the queue, which would otherwise make the drain loop run
        // forever.
        analytics.screen(screenAnalytics)
        (requireActivity() as? AnalyticsParentScreenListener)?.setScreenAnalytics(screenAnalytics)
        checkBeforeResumeEvents()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here to stop it staying attached to the
        // destroyed RecyclerView. The refresh listener is also removed because it captures the
        // fragment.
        viewBinding.rvData.adapter = null
        viewBinding.llRefresh.setOnRefreshListener(null)
        super.onDestroyView()
    }

    override fun getScreenAnalytics(): Map<String, Any> =
        currentAnalyticsScreen

    /**
     * refreshing defaults to false, so every call that leaves it out also stops the spinner.
     */
    private fun changeRefresh(enabled: Boolean, refreshing: Boolean = false) {
        viewBinding.llRefresh.apply {
            isEnabled = enabled
            isRefreshing = refreshing
        }
    }

    override fun onLiveMatchListWithUpcoming(list: List<DisplayableItem>, isFirstTime: Boolean) {
        // On the first load, pull-to-refresh stays disabled. Later deliveries enable it.
        changeRefresh(enabled = !isFirstTime)
        viewBinding.ltStatus.hideConnectionError()
        sportsAdapter.setData(list)
    }

    override fun onLiveMatchListWithUpcomingError(
        isAuthError: Boolean,
        isMakeBalanceRequest: Boolean
    ) {
        // Clears the list, disables refresh and shows a full-screen error. Its retry button logs
        // REFRESH "button" and reloads with notification update on, passing back the auth and
        // balance flags this error came with.
        sportsAdapter.setData(emptyList())
        changeRefresh(false)
        viewBinding.run {
            ltStatus.showConnectionError(
                ConnectionError.FULL,
                { _ ->
                    analytics.event(Event.REFRESH.applyWithParam("button"), screenAnalytics)
                    ltStatus.hideConnectionError()
                    reloadData(
                        isNeedNotificationUpdate = true,
                        isAuthError = isAuthError,
                        isMakeBalanceRequest = isMakeBalanceRequest
                    )
                })
        }
    }

    override fun onChangeTourFavorites(
        sportsId: String,
        isFavorites: Boolean,
        list: List<DisplayableItem>
    ) {
        // Logs the subscribe event, shows the updated list and tells the parent which tab the
        // change came from (LIVE).
        sendSubscribeAnalytics(sportsId, UserFavoriteType.TOURNAMENT, isFavorites)
        sportsAdapter.setData(list)
        changeFavoritesListener?.changeTourFavorites(
            sportsId,
            isFavorites,
            MatchCenterFragmentsEnum.LIVE
        )
    }

    /**
     * Updates only the presenter's local favorite state, with no analytics and no parent
     * notification. The tour id is passed as the presenter's parentSportsId.
     */
    override fun onMatchFavoriteChangeLocal(sportsId: String, tourId: String, isFavorite: Boolean) {
        presenter.changeLocalMatchFavorites(
            isFavorite = isFavorite,
            sportsId = sportsId,
            parentSportsId = tourId
        )
    }

    override fun onTourFavoriteChangeLocal(sportsId: String, isFavorite: Boolean) {
        presenter.changeLocalTournamentFavorites(
            sportsId = sportsId,
            isFavorite = isFavorite
        )
    }

    override fun onChangeMatchFavorites(
        sportsId: String,
        tourSportsId: String,
        isFavorites: Boolean,
        list: List<DisplayableItem>
    ) {
        sendSubscribeAnalytics(sportsId, UserFavoriteType.MATCH, isFavorites)
        sportsAdapter.setData(list)
        changeFavoritesListener?.changeMatchFavorites(
            sportsId,
            tourSportsId,
            isFavorites,
            MatchCenterFragmentsEnum.LIVE
        )
    }

    override fun goToStartOrScrollUp() {
        viewBinding.rvData.superDuperFlyScrollToPosition(0, 5)
    }

    private fun sendSubscribeAnalytics(
        sportsId: String,
        userFavoriteType: UserFavoriteType,
        isFavorites: Boolean
    ) {
        analytics.event(
            Event.SUBSCRIBE.applyWithThreeParams(
                sportsId,
                AnalyticsFunctions.getFavTypeAnalyticsValue(userFavoriteType),
                AnalyticsFunctions.getSubscribeActionAnalyticsValue(isFavorites)
            ),
            screenAnalytics
        )
    }

    override fun onEmittingError() {
        // Shows a partial error banner and leaves the current list in place. Retry restarts the
        // presenter's updates instead of doing a full reload.
        viewBinding.ltStatus.run {
            showConnectionError(
                ConnectionError.PART,
                { _ ->
                    analytics.event(Event.REFRESH.applyWithParam("button"), screenAnalytics)
                    hideConnectionError()
                    presenter.restartUpdates()
                })
        }
    }

    /**
     * Keeps showing the list the presenter supplies and adds a toast. onDefaultError does the same
     * with a different message.
     */
    override fun onConnectionError(list: List<DisplayableItem>) {
        sportsAdapter.setData(list)
        toast(R.string.connection_error_oops)
    }

    override fun onDefaultError(list: List<DisplayableItem>) {
        sportsAdapter.setData(list)
        toast(R.string.error_inner)
    }

    override fun setLiveMatchesCount(count: Int) {
        liveMatchesCountListener?.setLiveMatchesCountBadge(count)
    }

    override fun setAnalyticsScreenType(sportCode: String) {
        // Replaces the map's contents in place instead of swapping the map. For example, sportCode
        // "tennis" gives Screen.MATCHES.applyWithBiParams("live", "tennis"). The map is then
        // re-sent to the activity and logged as a screen view.
        currentAnalyticsScreen.apply {
            clear()
            putAll(Screen.MATCHES.applyWithBiParams("live", sportCode))
        }
        (requireActivity() as? AnalyticsParentScreenListener)?.setScreenAnalytics(
            currentAnalyticsScreen
        )
        analytics.screen(currentAnalyticsScreen)
    }

    private fun reloadData(
        isNeedNotificationUpdate: Boolean,
        isAuthError: Boolean,
        isMakeBalanceRequest: Boolean
    ) {
        presenter.reloadData(isNeedNotificationUpdate, isAuthError, isMakeBalanceRequest)
    }

    private fun changeTourFavorites(tourId: String, isFavorites: Boolean) {
        presenter.changeTournamentFavorites(tourId, isFavorites)
    }

    private fun changeMatchFavorites(
        sportsId: String,
        tourSportsId: String,
        isFavorites: Boolean
    ) {
        // The presenter takes isFavorites first, which is a different argument order from this
        // method.
        presenter.changeMatchFavorites(isFavorites, sportsId, tourSportsId)
    }

    private fun openMatch(match: MatchStatModel) {
        // Re-enables pull-to-refresh and logs the click for every match. MatchActivity opens only
        // when both teams are non-null.
        changeRefresh(true)
        analytics.event(Event.FORECAST_CLICK_MATCH.applyWithParam(match.sportsId), screenAnalytics)
        if (match.homeTeam != null && match.awayTeam != null) {
            startActivity(
                createIntent(
                    requireActivity(),
                    MatchActivity::class.java,
                    "id" to match.sportsId,
                    "arg_non_football_forecast" to match.nonFootball,
                    "sport_code" to match.sportCode
                )
            )
        }
    }

    private fun makeBet(odds: NewOddsModel, isFromLive: Boolean) {
        makeBetListener?.makeBet(odds, isFromLive)
    }

    private fun openAd(ad: AdsModel) {
        // Reports the click to the native ad if there is one, then logs it with the provider or an
        // empty string. A browser opens only when the ad has a url.
        ad.nativeCustomFormatAd?.performClick("Image")
        analytics.event(
            Event.AD_CLICK.applyWithBiParams(
                ad.provider.orEmpty(),
                "band"
            ), screenAnalytics
        )
        changeRefresh(true)
        ad.url?.let { browse(it) }
    }

    private fun adShowed(ad: AdsModel) {
        // While the fragment is not resumed, impressions are queued instead of logged.
        // checkBeforeResumeEvents sends them later.
        if (isResumed) {
            analytics.event(
                Event.AD_SHOW.applyWithBiParams(ad.provider.orEmpty(), "band"),
                screenAnalytics
            )
        } else {
            adsBeforeVisible.add(ad)
        }
    }

    private fun checkBeforeResumeEvents() {
        // Drains the queue in first-in, first-out order. For example, ads A then B queued before
        // resume are logged as A, then B.
        while (adsBeforeVisible.isNotEmpty()) {
            adShowed(adsBeforeVisible.removeFirst())
        }
    }

    private fun hideUpcoming(isExpanding: Boolean) {
        presenter.hideUpcomingBlock(isExpanding)
    }

    private fun sendScrollAnalytics() {
        analytics.event(Event.MC_BETS_SCROLL.apply(), screenAnalytics)
    }

    private fun sendTournamentExpandAnalytics(isExpanding: Boolean, tourId: String) {
        analytics.event(
            Event.MC_TOURNAMENT_COLLAPSE_EXPAND.applyWithBiParams(
                tourId,
                AnalyticsFunctions.getTourExpandAnalyticsValue(isExpanding)
            ),
            screenAnalytics
        )
    }

    /**
     * Forwards a sport code to the presenter's showSportFromAllLink handling.
     */
    fun showSport(sportCode: String) {
        presenter.showSportFromAllLink(sportCode)
    }

    private fun initRecycler() {
        viewBinding.rvData.apply {
            // Item animations are off, so replacing the whole list with setData does not animate.
            itemAnimator = null
            adapter = sportsAdapter
        }
    }

    private fun initSwipeRefresh() {
        viewBinding.llRefresh.apply {
            setColorSchemeColors(this@LiveMatchListFragment.getColorFromRes(R.color.colorActive))
            changeRefresh(false)
            // A pull triggers a plain reload, with all three flags false, and logs REFRESH with
            // the value "ptr".
            setOnRefreshListener {
                analytics.event(Event.REFRESH.applyWithParam("ptr"), screenAnalytics)
                reloadData(
                    isNeedNotificationUpdate = false,
                    isAuthError = false,
                    isMakeBalanceRequest = false
                )
            }
            // The spinner scales while it moves from 10dp to 64dp, converted to pixels by dip.
            setProgressViewOffset(
                true,
                this@LiveMatchListFragment.dip(10),
                this@LiveMatchListFragment.dip(64)
            )
        }
    }
}
