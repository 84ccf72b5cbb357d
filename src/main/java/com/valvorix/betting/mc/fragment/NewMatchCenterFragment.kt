/*
 * Hosts the two match-list pages in a ViewPager, plus a bet bottom sheet that belongs to the host
 * activity. Pages call in through the listener interfaces, and the presenter answers through
 * MatchCenterView. A bet goes from a page's makeBet to the presenter, which calls showOddsDialog.
 * The sheet's onPlaceBet stores the request body and calls placeBet. The outcome comes back as
 * onPlacedBet or as one of the error callbacks, several of which retry through placeBet with the
 * stored body. The launch arguments decide the first page and which page receives the launch date
 * and sport.
 */
package com.valvorix.betting.mc.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.valvorix.betting.R
import com.valvorix.betting.adapter.ViewPagerAdapterWithOuterInitializer
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.blog.presentation.activity.BlogPostActivity
import com.valvorix.betting.data.body.BetPlaceRequestBody
import com.valvorix.betting.databinding.FragmentMcBinding
import com.valvorix.betting.enums.SearchTypeEnum
import com.valvorix.betting.event.AuthFromEvent
import com.valvorix.betting.listeners.NavigationListener
import com.valvorix.betting.main.GoToStartOrScrollUpListener
import com.valvorix.betting.mc.enums.MatchCenterFragmentsEnum
import com.valvorix.betting.mc.listener.MatchCenterChangeFavoritesListener
import com.valvorix.betting.mc.listener.MatchCenterLiveMatchesCountListener
import com.valvorix.betting.mc.listener.MatchCenterMakeBetListener
import com.valvorix.betting.mc.presenter.impl.MatchCenterPresenter
import com.valvorix.betting.mc.view.MatchCenterView
import com.valvorix.betting.model.NewOddsModel
import com.valvorix.betting.model.OddsModel
import com.valvorix.betting.model.PlacedBetStateModel
import com.valvorix.betting.result_api.BetCommentActivityResult
import com.valvorix.betting.review_helper.AppReviewHelper
import com.valvorix.betting.search.presentation.screen.search_list.SearchListActivity
import com.valvorix.betting.ui.dialog.BetBottomSheetBehavior
import com.valvorix.betting.ui.dialog.BetDialogManager
import com.valvorix.betting.ui.dialog.BetPlaceBottomSheetDialogCallback
import com.valvorix.betting.ui.dialog.showErrorUserBannedDialog
import com.valvorix.betting.ui.dialog.showSponsorDialog
import com.valvorix.betting.match.domain.model.toOldLineModel
import com.valvorix.betting.utils.browse
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.loadCircleLogo
import com.valvorix.betting.utils.visible
import com.valvorix.betting.verification.presentation.screen.flow.VerificationFlowActivity
import moxy.ktx.moxyPresenter
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

/**
 * The match center tab of the main screen: a search bar, and two pages, all matches by date
 * (position 0) and live matches (position 1). It places the bets both pages ask for and passes
 * favorite changes made on one page to the other.
 */
class NewMatchCenterFragment : BaseMvpScopedFragment(R.layout.fragment_mc), MatchCenterView,
    MatchCenterChangeFavoritesListener, MatchCenterLiveMatchesCountListener,
    MatchCenterMakeBetListener, GoToStartOrScrollUpListener {

    companion object {
        /**
         * These keys are written only by newInstance and read back by the lazy start values below.
         */
        private const val ARG_DATE = "arg_match_list_date"
        private const val ARG_SPORT_CODE = "arg_sport_code"
        private const val ARG_LIVE = "arg_live_matches"

        /**
         * Pager positions. The page factory in initPager and the title list must keep this same
         * order.
         */
        private const val TAB_ALL = 0
        private const val TAB_LIVE = 1

        /**
         * A null date or sport is stored as null, and getString then returns null for it.
         */
        fun newInstance(date: String?, sportCode: String?, isLive: Boolean): NewMatchCenterFragment =
            NewMatchCenterFragment().apply {
                arguments = bundleOf(ARG_DATE to date, ARG_SPORT_CODE to sportCode, ARG_LIVE to isLive)
            }
    }

    /**
     * Usable only while the view exists. Calls that can arrive without a view, such as
     * getScreenAnalytics and adsGiftLoaded, check view != null first.
     */
    private val viewBinding: FragmentMcBinding by viewBinding(FragmentMcBinding::bind)

    /**
     * Moxy runs this lambda to create the presenter, and Koin's inject supplies the instance.
     */
    private val presenter: MatchCenterPresenter by moxyPresenter {
        inject<MatchCenterPresenter>().value
    }

    private val appReviewHelper: AppReviewHelper by inject()

    /**
     * Built on first use, which is after attachment, so requireContext succeeds. NONE skips
     * locking, so it must only be touched from one thread.
     */
    private val betDialogManager by lazy(LazyThreadSafetyMode.NONE) { BetDialogManager(requireContext()) }

    /**
     * requireArguments throws if the fragment was created without arguments. A missing live flag
     * reads as false.
     */
    private val startDate: String? by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString(ARG_DATE) }
    private val startSportCode: String? by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString(ARG_SPORT_CODE) }
    private val startLive: Boolean by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getBoolean(ARG_LIVE, false) }

    /**
     * Set in initPager and dropped in onDestroyView, together with the pager's reference to it.
     */
    private var pagerAdapter: ViewPagerAdapterWithOuterInitializer? = null

    /**
     * Tab titles, listed in pager order.
     */
    private val allTitle by lazy(LazyThreadSafetyMode.NONE) { getString(R.string.tab_all_match) }
    private val liveTitle by lazy(LazyThreadSafetyMode.NONE) { getString(R.string.tab_live) }

    /**
     * The gift ad sent by the main screen; the gift button opens it.
     */
    private var giftAd: AdsModel? = null

    /**
     * Assigned in initBetDialog. The comment result, showOddsDialog and the error callbacks all
     * use it, so they need onViewCreated to have run.
     */
    private lateinit var betDialog: BetBottomSheetBehavior<View>
    /**
     * Assigned only in onPlaceBet. placeBet, onRateChangedError and onMoneyError read it, so they
     * rely on a bet having been submitted first.
     */
    private lateinit var betPlaceRequestBody: BetPlaceRequestBody
    private lateinit var betCommentActivityResult: BetCommentActivityResult
    /**
     * Holds the keyboard listener registered in initBetDialog, so onDestroyView can remove it.
     */
    private var keyboardUnregister: Unregistrar? = null

    /**
     * The page reads "live" only while the view exists and the live page is shown; otherwise it
     * reads "all". With no launch sport, the sport reads "football".
     */
    override fun getScreenAnalytics(): Map<String, Any> =
        Screen.MATCHES.applyWithBiParams(
            if (view != null && viewBinding.pager.currentItem == TAB_LIVE) "live" else "all",
            startSportCode ?: "football"
        )

    /**
     * Whichever way the sheet reaches collapsed or hidden, the dialog's own hide(false) runs too.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                betDialog.hide(false)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * The bet sheet calls these when the user acts on it.
     */
    private val betPlaceBottomSheetDialogCallback = object : BetPlaceBottomSheetDialogCallback {
        override fun startCompetitionBlog() {
            startActivity(
                createIntent(requireActivity(), BlogPostActivity::class.java, "id" to getString(R.string.competition_blog_id))
            )
        }

        // The progress dialog appears before the request is sent. The error callbacks later
        // replace it with their own dialogs.
        override fun onPlaceBet(betPlaceRequestBody: BetPlaceRequestBody) {
            betDialogManager.showBetProgressDialog()
            // Kept for the retries of the error dialogs and for the not-enough-money dialog.
            this@NewMatchCenterFragment.betPlaceRequestBody = betPlaceRequestBody
            placeBet()
        }

        // The result arrives in the resultOk lambda registered in onCreate.
        override fun onChangeComment(comment: String) {
            betCommentActivityResult.startForResult(requireActivity(), comment)
        }

        // The presenter decides what follows a sheet closed without a bet.
        override fun closedWithoutBetAction() = presenter.betDialogClosedWithoutBet()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Result handling: an invalid comment shows the warning. A non-empty comment replaces the
        // shown one, and an empty one restores it. shouldPlaceBet submits the bet at once through
        // makeBet.
        betCommentActivityResult = BetCommentActivityResult(
            registry = requireActivity().activityResultRegistry,
            resultOk = { isValid, comment, shouldPlaceBet ->
                betDialog.changeWarningVisibility(!isValid)
                if (comment.isNotEmpty()) betDialog.onCommentUpdate(comment) else betDialog.onCommentRestore()
                if (shouldPlaceBet) betDialog.makeBet()
            }
        ).also { lifecycle.addObserver(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSearch()
        initPager()
        initBetDialog()
    }

    override fun onResume() {
        super.onResume()
        // Screen analytics are logged on every resume, so they reflect the page shown at that
        // moment.
        analytics.screen(screenAnalytics)
    }

    /**
     * The sheet and the keyboard listener belong to the activity, so what was attached to them is
     * removed here. The pager's adapter is cleared as well.
     */
    override fun onDestroyView() {
        keyboardUnregister?.unregister()
        keyboardUnregister = null
        betDialog.removeBottomSheetCallback(bottomSheetCallback)
        viewBinding.pager.clearOnPageChangeListeners()
        viewBinding.pager.adapter = null
        pagerAdapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Releases the review helper together with the fragment.
        appReviewHelper.clear()
        super.onDestroy()
    }

    // region main screen calls

    /**
     * Opens the all-matches page as it stands.
     */
    fun showAll() {
        // Only switches the page; the page keeps its own date and sport.
        viewBinding.pager.currentItem = TAB_ALL
    }

    /**
     * Opens the all-matches page on a date (yyyy-MM-dd) and, if given, a sport.
     */
    fun showAll(date: String, sportCode: String?) {
        viewBinding.pager.currentItem = TAB_ALL
        // allPage() is null if the pager has not made the page yet, and then the date and sport
        // are dropped.
        allPage()?.setSpecificDateAndSport(date, sportCode)
    }

    /**
     * Opens the live page, on the sport if one is given.
     */
    fun showLive(sportCode: String?) {
        viewBinding.pager.currentItem = TAB_LIVE
        // A null or empty sport leaves the live page on its current sport.
        if (!sportCode.isNullOrEmpty()) livePage()?.showSport(sportCode)
    }

    fun adsGiftLoaded(ad: AdsModel, dayIsActive: Boolean) {
        // Stored before anything else, because the gift button's click and showGiftAd both read
        // giftAd. An inactive day clears it, so the button then does nothing.
        giftAd = if (dayIsActive) ad else null
        // The gift button and the popup are offered only while the ad's day is active.
        if (dayIsActive) presenter.checkGiftAds(ad)
        else if (view != null) viewBinding.vSearch.fabGift.visible(false)
    }

    override fun goToStartOrScrollUp() {
        // Forwards to the page on screen. A page that is not made yet, or does not implement the
        // listener, ignores the call.
        val page = if (viewBinding.pager.currentItem == TAB_LIVE) livePage() else allPage()
        (page as? GoToStartOrScrollUpListener)?.goToStartOrScrollUp()
    }
    // endregion

    // region pages' calls

    override fun changeMatchFavorites(
        matchSportsId: String,
        status: String,
        favorite: Boolean,
        fragment: MatchCenterFragmentsEnum
    ) {
        // fragment names the page the change came from. Only the other page applies it locally,
        // for example a change from ALL updates the live page.
        otherPage(fragment)?.onMatchFavoriteChangeLocal(matchSportsId, status, favorite)
    }

    override fun changeTourFavorites(tourId: String, favorite: Boolean, fragment: MatchCenterFragmentsEnum) {
        otherPage(fragment)?.onTourFavoriteChangeLocal(tourId, favorite)
    }

    override fun setLiveMatchesCountBadge(count: Int) {
        // getTabAt is null if the tab does not exist. A count of 0 or less removes the badge
        // instead of showing 0.
        viewBinding.tabs.getTabAt(TAB_LIVE)?.let { tab ->
            if (count > 0) {
                tab.orCreateBadge.number = count
            } else {
                tab.removeBadge()
            }
        }
    }

    override fun makeBet(selectedOdds: NewOddsModel, fromMatchDetails: Boolean) {
        // Pages only report the chosen odds, and the presenter decides whether the sheet opens.
        presenter.makeBet(selectedOdds, fromMatchDetails)
    }
    // endregion

    // region view

    override fun setUserAvatar(avatar: String) {
        viewBinding.vSearch.imgAvatar.loadCircleLogo(avatar, R.drawable.ic_avatar_placeholder_new_design)
    }

    /**
     * The callbacks are attached again on each show. The sheet takes the older OddsModel, so the
     * new model's line is converted. The auth lambda opens sign-in tagged as started by a bet.
     */
    override fun showOddsDialog(coeffType: String, model: NewOddsModel, nonFootball: Boolean) {
        betDialog.setBetPlaceBottomSheetDialogCallback(betPlaceBottomSheetDialogCallback)
        betDialog.addBottomSheetCallback(bottomSheetCallback)
        betDialog.init(this)
        betDialog.showDialog(
            OddsModel(
                id = model.id,
                line = model.line.toOldLineModel(),
                rate = model.rate,
                fullName = model.fullName
            ),
            null,
            coeffType,
            { showAuth(AnalyticsAuthInitiator.BET) },
            nonFootball
        )
    }

    /**
     * AD_SHOW is logged only when an ad comes with the success dialog, and AD_CLICK when that ad
     * is clicked. Then the sheet's comment is restored and the sheet hides. A review prompt
     * follows if the presenter asks for one, and its outcome goes back to the presenter.
     */
    override fun onPlacedBet(model: PlacedBetStateModel) {
        val provider = model.adsModel.provider.orEmpty()
        val placement = "after_bet"
        if (model.isShowAds) {
            analytics.event(Event.AD_SHOW.applyWithBiParams(provider, placement), screenAnalytics)
        }
        betDialogManager.showSuccessDialog(model.isShowAds, model.adsModel) {
            analytics.event(Event.AD_CLICK.applyWithBiParams(provider, placement), screenAnalytics)
        }
        betDialog.onCommentRestore()
        betDialog.hide(false)
        if (model.needShowRateApp) {
            appReviewHelper.askForReview(requireActivity(), presenter::reviewCompleted, presenter::reviewError)
        }
    }

    /**
     * Both events use the "after_bet" placement, the same as the ad on the success dialog.
     */
    override fun showBetDialogClosedAd(adModel: AdsModel) {
        val provider = adModel.provider.orEmpty()
        val placement = "after_bet"
        analytics.event(Event.AD_SHOW.applyWithBiParams(provider, placement), screenAnalytics)
        betDialogManager.showBetClosedAd(adModel) {
            analytics.event(Event.AD_CLICK.applyWithBiParams(provider, placement), screenAnalytics)
        }
    }

    override fun showVerification() {
        // The progress dialog is closed before leaving, so it is not left over the screen.
        betDialogManager.dismissBetProgressDialog()
        startActivity(createIntent(requireActivity(), VerificationFlowActivity::class.java))
    }

    override fun showAuth() {
        showAuth(null)
    }

    /**
     * Profile navigation is handled by the host activity, and nothing happens if the activity does
     * not implement NavigationListener.
     */
    override fun showProfile() {
        (activity as? NavigationListener)?.showProfile()
    }

    override fun showAdPopup(adsModel: AdsModel) {
        showGiftPopup(adsModel)
    }

    override fun showGiftAd() {
        viewBinding.vSearch.fabGift.visible(giftAd != null)
    }

    override fun onBetPlaceConnectionError() {
        // The retry resends the stored body unchanged.
        betDialogManager.showBetErrorNoInternetDialog { placeBet() }
    }

    override fun onRateChangedError(newRate: Float?) {
        // A new rate goes to both the sheet and the stored body, so the retry sends it. For
        // example, a body at 1.85 with a new rate of 1.90 retries at 1.90. Without a new rate, the
        // error is treated as a server failure.
        if (newRate != null) {
            betDialog.setRate(newRate)
            betPlaceRequestBody.rate = newRate
            betDialogManager.showBetErrorRateChangedDialog(newRate, betPlaceRequestBody) { placeBet() }
        } else {
            betDialogManager.showBetErrorServerFailDialog { placeBet() }
        }
    }

    override fun onMatchStartedError() {
        // No retry is offered; confirming hides the sheet.
        betDialogManager.showBetErrorMatchStartedDialog { betDialog.hide(false) }
    }

    override fun onMatchFinishedError() {
        betDialogManager.showBetErrorMatchEndedDialog { betDialog.hide(false) }
    }

    override fun onMoneyError() {
        // Shows the amount of the stored request.
        betDialogManager.showNotEnoughMoneyDialog(betPlaceRequestBody.amount)
    }

    override fun onBetLimitError() {
        betDialogManager.showBetLimitErrorDialog()
    }

    override fun showUserBanned(reason: String) {
        // The progress dialog and the sheet are closed first. BAN is logged from the ban dialog's
        // callback.
        betDialogManager.dismissBetProgressDialog()
        betDialog.hide(false)
        requireContext().showErrorUserBannedDialog(reason) {
            analytics.event(Event.BAN.apply(), screenAnalytics)
        }
    }

    override fun onInnerError() {
        betDialogManager.showBetErrorServerFailDialog { placeBet() }
    }
    // endregion

    private fun placeBet() {
        // Logs the amount with fixed flags, then sends each field of the stored body. The parent
        // forecast is sent as its id, or null when the body has none.
        analytics.event(
            Event.BET.applyWithThreeParams(betPlaceRequestBody.amount.toString(), "no", "free"),
            screenAnalytics
        )
        presenter.placeBet(
            betPlaceRequestBody.oddsId,
            betPlaceRequestBody.amount,
            betPlaceRequestBody.rate,
            betPlaceRequestBody.comment,
            betPlaceRequestBody.parentForecast?.id,
            betPlaceRequestBody.nonFootballForecast
        )
    }

    /**
     * A null initiator, as from showAuth(), skips the START_AUTH event.
     */
    private fun showAuth(initiator: AnalyticsAuthInitiator?) {
        initiator?.let {
            analytics.event(Event.START_AUTH.applyWithParam(it.analyticsValue), screenAnalytics)
        }
        // Sticky, so the auth screen still finds where the user came from once it starts.
        EventBus.getDefault().postSticky(AuthFromEvent(screenAnalytics))
        startActivity(createIntent(requireActivity(), AuthActivity::class.java))
    }

    /**
     * The show callback logs AD_SHOW and resets the match tab icon. The click callback logs
     * AD_CLICK and opens the ad's url, if it has one.
     */
    private fun showGiftPopup(adsModel: AdsModel) {
        requireContext().showSponsorDialog(
            adsModel,
            {
                analytics.event(Event.AD_SHOW.applyWithBiParams(it.provider.orEmpty(), "gift"), screenAnalytics)
                // Once the gift is seen, the match tab of the bottom bar loses its ad colors.
                (activity as? NavigationListener)?.showMatchNavigationIcon()
            },
            {
                analytics.event(Event.AD_CLICK.applyWithBiParams(it.provider.orEmpty(), "gift"), screenAnalytics)
                it.url?.let { url -> browse(url) }
            }
        )
    }

    private fun initSearch() {
        with(viewBinding.vSearch) {
            txtSearch.setOnClickListener {
                analytics.event(Event.SEARCH.applyWithParam("start"), screenAnalytics)
                startActivity(
                    createIntent(requireActivity(), SearchListActivity::class.java, "arg_search_type" to SearchTypeEnum.ALL)
                )
            }
            imgAvatar.setOnClickListener { presenter.openProfile() }
            // Hidden until showGiftAd finds a stored gift ad.
            fabGift.visible(false)
            fabGift.setOnClickListener { giftAd?.let(::showGiftPopup) }
        }
    }

    private fun initPager() {
        // The launch sport goes to only one page. For example, with isLive true and sport
        // "tennis", the all page gets (date, null), the live page gets "tennis", and the pager
        // opens on page 1.
        pagerAdapter = ViewPagerAdapterWithOuterInitializer(
            { position ->
                // The date and sport of the launch go to the page the launch asked for.
                if (position == TAB_ALL) {
                    AllMatchListFragment.newInstance(startDate, if (startLive) null else startSportCode)
                } else {
                    LiveMatchListFragment.newInstance(if (startLive) startSportCode else null)
                }
            },
            2,
            listOf(allTitle, liveTitle),
            childFragmentManager
        )
        with(viewBinding.pager) {
            adapter = pagerAdapter
            // With two pages, this limit keeps both made, so a favorite change can reach the
            // hidden one.
            offscreenPageLimit = 2
            currentItem = if (startLive) TAB_LIVE else TAB_ALL
        }
        // Tab labels come from the adapter's title list.
        viewBinding.tabs.setupWithViewPager(viewBinding.pager)
    }

    private fun initBetDialog() {
        // The sheet and its dim overlay belong to the host activity's layout.
        betDialog = BetBottomSheetBehavior.from(
            requireActivity().findViewById<View>(R.id.bottomsheet)!!,
            requireActivity().findViewById<View>(R.id.vDim)!!
        )
        betDialog.setDraggable(false)
        // The sheet cannot be cancelled while the keyboard is open.
        keyboardUnregister = KeyboardVisibilityEvent.registerEventListener(requireActivity()) { isOpen ->
            betDialog.setCancelable(!isOpen)
        }
    }

    /**
     * Maps the page that sent a change to the page that must mirror it.
     */
    private fun otherPage(fragment: MatchCenterFragmentsEnum): MatchListFragmentInterface? =
        when (fragment) {
            MatchCenterFragmentsEnum.ALL -> livePage()
            MatchCenterFragmentsEnum.LIVE -> allPage()
        }

    /**
     * The pages, once the pager has made them.
     */
    private fun allPage(): AllMatchListFragment? =
        childFragmentManager.fragments.filterIsInstance<AllMatchListFragment>().firstOrNull()

    /**
     * Returns the first fragment of that type among the child fragments, or null before the pager
     * has made one.
     */
    private fun livePage(): LiveMatchListFragment? =
        childFragmentManager.fragments.filterIsInstance<LiveMatchListFragment>().firstOrNull()
}
