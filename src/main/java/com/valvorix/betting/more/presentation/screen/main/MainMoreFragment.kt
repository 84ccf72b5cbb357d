/*
 * Runs the "More" screen. It is a single RecyclerView whose rows come from MainMorePresenter
 * through setData. Every row callback in MainMoreAdapter is routed here to an analytics event, a
 * presenter call, the activity's NavigationListener or a direct activity launch. The fragment
 * listens on EventBus only between onResume and onPause, and sticky profile events received there
 * make the presenter reload the list. The navigation listener is held from onAttach to onDetach.
 */
package com.valvorix.betting.more.presentation.screen.main

import android.content.Context
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.R
import com.valvorix.betting.activity.ForecastActivity
import com.valvorix.betting.activity.SettingsActivity
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.analytics.AnalyticsParentScreenListener
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import com.valvorix.betting.databinding.FragmentMainMoreBinding
import com.valvorix.betting.event.ProfileBalanceChangedEvent
import com.valvorix.betting.event.UpdateProfileEvent
import com.valvorix.betting.listeners.NavigationListener
import com.valvorix.betting.main.GoToStartOrScrollUpListener
import com.valvorix.betting.match.presentation.screen.main.MatchActivity
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.NewMatchModel
import com.valvorix.betting.more.domain.model.ServiceType
import com.valvorix.betting.more.presentation.adapter.MainMoreAdapter
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.ui.dialog.showSponsorDailyPrizeDialog
import com.valvorix.betting.utils.browse
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.superDuperFlyScrollToPosition
import moxy.ktx.MoxyKtxDelegate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

/**
 * Implementing GoToStartOrScrollUpListener lets the host scroll this list back to its top.
 */
class MainMoreFragment : BaseMvpScopedFragment(R.layout.fragment_main_more), MainMoreView, GoToStartOrScrollUpListener {

    /**
     * The presenter is stored by Moxy under the class-name-plus-".presenter" tag. The factory
     * lambda, which takes the instance from this fragment's Koin scope, runs only when Moxy has no
     * presenter under that tag yet.
     */
    @OptIn(KoinInternalApi::class)
    private val presenter: MainMorePresenter by MoxyKtxDelegate(mvpDelegate, MainMorePresenter::class.java.name + ".presenter") {
        getKoinScope().get<MainMorePresenter>()
    }

    /**
     * This is null when the host activity is not a NavigationListener, or after onDetach. Then
     * seeAllMatchesListener does nothing.
     */
    private var mainNavigationListener: NavigationListener? = null

    private val viewBinding: FragmentMainMoreBinding by viewBinding(FragmentMainMoreBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before the presenter pushes rows, because setData writes only
        // into an adapter that is already attached.
        initRecycler()
        // Tapping the search field logs SEARCH with "start" and then lets the presenter decide how
        // search is shown.
        viewBinding.txtSearch.setOnClickListener {
            analytics.event(Event.SEARCH.applyWithParam("start"), screenAnalytics)
            presenter.showSearch()
        }
    }

    override fun setData(data: List<DisplayableItem>) {
        (viewBinding.rvData.adapter as? MainMoreAdapter)?.setData(data)
    }

    override fun showSettings() {
        startActivity(createIntent(requireActivity(), SettingsActivity::class.java, arrayOf<Pair<String, Any?>>()))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast returns null instead of throwing, so any activity can host this fragment.
        mainNavigationListener = requireActivity() as? NavigationListener
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume. It also hands the same screen map to a parent activity that
        // implements AnalyticsParentScreenListener, so the parent tags its events with this
        // screen.
        analytics.screen(getScreenAnalytics())
        (requireActivity() as? AnalyticsParentScreenListener)?.setScreenAnalytics(screenAnalytics)
        // Registering here means sticky events posted while the screen was paused are delivered as
        // soon as it resumes. The matching unregister in onPause stops delivery to a paused
        // fragment.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onDetach() {
        mainNavigationListener = null
        super.onDetach()
    }

    override fun onDestroyView() {
        // The adapter's lambdas capture this fragment. Clearing it releases the adapter from the
        // RecyclerView once the view is gone, and initRecycler builds a fresh one for the next
        // view.
        viewBinding.rvData.adapter = null
        super.onDestroyView()
    }

    override fun getScreenAnalytics(): Map<String, Any> = Screen.MORE.apply()

    override fun showPrizeDialog(prizes: List<SponsorDailyPrizeModel>, dayToShow: Int) {
        // The dialog's sponsor button goes through getPrizeListener, so it gets the same null
        // checks and analytics. Opening the dialog logs two events, the second with "open" and the
        // day number.
        requireActivity().showSponsorDailyPrizeDialog(prizeList = prizes,
            day = dayToShow,
            browseSponsorListener = { getPrizeListener(it) },
            analyticsEvenListener = { analytics.event(it, screenAnalytics) },
            showListener = {
                analytics.event(event = Event.POPUP_DAILY_BONUS_SHOW.apply(), screen = screenAnalytics)
                analytics.event(event = Event.POPUP_DAILY_BONUS.applyWithBiParams("open", dayToShow.toString()), screen = screenAnalytics)
            })
    }

    override fun goToStartOrScrollUp() {
        // Always targets position 0, the first row.
        viewBinding.rvData.superDuperFlyScrollToPosition(0, 5)
    }

    /**
     * Because the subscription is sticky, an event posted before registration is still delivered.
     * Removing it afterwards stops the same event from triggering another reload on the next
     * resume.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onProfileBalanceChangedEvent(event: ProfileBalanceChangedEvent) {
        retryListener()
        EventBus.getDefault().removeStickyEvent(ProfileBalanceChangedEvent::class.java)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUpdateProfileEvent(event: UpdateProfileEvent) {
        retryListener()
        EventBus.getDefault().removeStickyEvent(UpdateProfileEvent::class.java)
    }

    private fun initRecycler() {
        // The lambdas are positional, so their order must match MainMoreAdapter's constructor.
        // Swapping two with the same shape, such as the two (AdsModel, String) handlers, would
        // still compile but call the wrong action.
        viewBinding.rvData.adapter = MainMoreAdapter(
            { serviceClickListener(it) },
            { seeAllForecastsListener() },
            { seeAllMatchesListener() },
            { forecastClickListener(it) },
            { adsClickListener(it) },
            { adsShowListener(it) },
            { retryListener() },
            { getPrizeListener(it) },
            { showPrizePopup(it) },
            { showAuth() },
            { openProfileListener() },
            { match: NewMatchModel, nonFootballForecast: Boolean, sportCode: String ->
                openMatch(
                    match = match,
                    nonFootballForecast = nonFootballForecast,
                    sportCode = sportCode
                )
            },
            { sendScrollAnalytics(it) },
            { ads, eventName -> openSponsorLink(ads, eventName) },
            { ads, eventName -> showSponsorLink(ads, eventName) }
        )
    }

    /**
     * Logs the forecast id, then starts ForecastActivity with the model, its author's user id and
     * the non-football flag. The extra keys must match the ones ForecastActivity reads.
     */
    private fun forecastClickListener(model: ForecastModel) {
        analytics.event(Event.FORECAST_CLICK_BET.applyWithParam(model.id), screenAnalytics)
        startActivity(
            createIntent(
                requireActivity(),
                ForecastActivity::class.java,
                arrayOf<Pair<String, Any?>>(
                    "key_forecast" to model,
                    "key_user_id" to model.user.id,
                    "key_non_football_forecast" to model.nonFootballForecast
                )
            )
        )
    }

    private fun openMatch(
        match: NewMatchModel,
        nonFootballForecast: Boolean,
        sportCode: String
    ) {
        // Logs the match id before MatchActivity starts with the id, flag and sport code under the
        // keys that screen reads.
        analytics.event(Event.FORECAST_CLICK_MATCH.applyWithParam(match.id), screenAnalytics)
        startActivity(
            createIntent(
                requireActivity(),
                MatchActivity::class.java,
                arrayOf<Pair<String, Any?>>(
                    "id" to match.id,
                    "arg_non_football_forecast" to nonFootballForecast,
                    "sport_code" to sportCode
                )
            )
        )
    }

    private fun showAuth() {
        startActivity(createIntent(requireActivity(), AuthActivity::class.java, arrayOf<Pair<String, Any?>>()))
    }

    /**
     * This is the single reload path, used by the adapter's retry row and by both sticky EventBus
     * handlers.
     */
    private fun retryListener() = presenter.loadData()

    private fun seeAllForecastsListener() {
        analytics.event(Event.CLICK_ALL_BETS.apply(), screenAnalytics)
        // "See all forecasts" leads to the profile through the presenter, the same destination as
        // openProfileListener but with a different event.
        presenter.showProfile()
    }

    private fun seeAllMatchesListener() = mainNavigationListener?.openMatchCenterAll()

    private fun serviceClickListener(type: ServiceType) {
        analytics.event(Event.CLICK_SERVICE.applyWithParam(type.analyticsValue), screenAnalytics)
        presenter.showService(type)
    }

    private fun adsClickListener(model: AdsModel) {
        // This reports the click to the native ad object, if there is one, before logging AD_CLICK
        // with the "band" placement. The presenter then opens the link. A null provider is logged
        // as an empty string.
        model.nativeCustomFormatAd?.performClick("Image")
        analytics.event(Event.AD_CLICK.applyWithBiParams(model.provider.orEmpty(), "band"), screenAnalytics)
        presenter.browseUrl(model)
    }

    private fun adsShowListener(model: AdsModel) {
        // The impression is recorded on the native ad, if present, and then logged as AD_SHOW for
        // the "band" placement.
        model.nativeCustomFormatAd?.recordImpression()
        analytics.event(Event.AD_SHOW.applyWithBiParams(model.provider.orEmpty(), "band"), screenAnalytics)
    }

    private fun getPrizeListener(prize: SponsorDailyPrizeModel?) {
        // Both the prize and its bookieName must be non-null. For example, a prize with bookieName
        // null logs nothing and opens no URL. After the check, prize is smart-cast to non-null, so
        // day and url are read directly.
        if (prize?.bookieName != null) {
            analytics.event(
                Event.POPUP_DAILY_BONUS_GET.applyWithThreeParams(
                "daily_bonus",
                prize.bookieName.orEmpty(),
                prize.day.toString()),
                screenAnalytics
            )
            browse(prize.url)
        }
    }

    private fun showPrizePopup(prize: SponsorDailyPrizeModel?) {
        // The same null guard applies here. The click is logged with bookie name and day, and the
        // presenter then handles the prize.
        if (prize?.bookieName != null) {
            analytics.event(Event.DAILY_BONUS_CLICK.applyWithBiParams(prize.bookieName, prize.day.toString()), screenAnalytics)
            presenter.prizeClick(prize)
        }
    }

    private fun sendScrollAnalytics(scrollParam: String) {
        analytics.event(Event.DAILY_BONUS_SCROLL.applyWithParam(scrollParam), screenAnalytics)
    }

    private fun openProfileListener() {
        analytics.event(Event.CLICK_PROFILE.apply(), screenAnalytics)
        presenter.showProfile()
    }

    private fun openSponsorLink(sponsorAd: AdsModel, eventName: String) {
        // Unlike adsClickListener, the placement label comes from the caller and the URL is opened
        // here instead of by the presenter. When url is null, only the click report and the
        // analytics event happen.
        sponsorAd.nativeCustomFormatAd?.performClick("Image")
        analytics.event(Event.AD_CLICK.applyWithBiParams(sponsorAd.provider.orEmpty(), eventName), screenAnalytics)
        sponsorAd.url?.let { browse(it) }
    }

    private fun showSponsorLink(sponsorAd: AdsModel, eventName: String) {
        // This only logs AD_SHOW with the caller's placement label. No impression is recorded on
        // the native ad.
        analytics.event(Event.AD_SHOW.applyWithBiParams(sponsorAd.provider.orEmpty(), eventName), screenAnalytics)
    }

    companion object {

        /**
         * Takes no arguments, because the screen gets everything it needs from the presenter.
         */
        fun newInstance(): MainMoreFragment = MainMoreFragment()
    }
}
