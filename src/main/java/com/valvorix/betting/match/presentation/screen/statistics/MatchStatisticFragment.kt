/*
 * Shows a football match's statistics widgets in a list and lets the user bet on odds picked from
 * them through a bottom sheet that lives in the host activity. A Moxy presenter, built with the
 * match id from the arguments, drives the screen through the view interface: list items, progress,
 * empty and error states, and the outcome of each bet. Adapter callbacks become analytics events,
 * activity launches or presenter calls. The last bet request is kept in a field so that retry,
 * rate-change and money-error paths can resend or read it. The sheet wrapper and keyboard listener
 * are bound in onViewCreated and released in onDestroyView.
 */
package com.valvorix.betting.match.presentation.screen.statistics

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.blog.presentation.activity.BlogPostActivity
import com.valvorix.betting.data.body.BetPlaceRequestBody
import com.valvorix.betting.databinding.FragmentMatchStatsBinding
import com.valvorix.betting.enums.MatchStateEnum
import com.valvorix.betting.event.AuthFromEvent
import com.valvorix.betting.listeners.OnMatchListener
import com.valvorix.betting.listeners.OnMatchScrollListener
import com.valvorix.betting.listeners.ReloadDataListener
import com.valvorix.betting.match.domain.model.PopularOddsModel
import com.valvorix.betting.match.presentation.adapter.MatchStatisticAdapter
import com.valvorix.betting.match.presentation.screen.history.HistoryMatchListActivity
import com.valvorix.betting.match.presentation.screen.main.MatchActivity
import com.valvorix.betting.match.presentation.screen.table.TableActivity
import com.valvorix.betting.model.LineModel
import com.valvorix.betting.model.OddsModel
import com.valvorix.betting.model.PlacedBetStateModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.result_api.BetCommentActivityResult
import com.valvorix.betting.review_helper.AppReviewHelper
import com.valvorix.betting.ui.dialog.BetBottomSheetBehavior
import com.valvorix.betting.ui.dialog.BetDialogManager
import com.valvorix.betting.ui.dialog.BetPlaceBottomSheetDialogCallback
import com.valvorix.betting.ui.dialog.showErrorUserBannedDialog
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.browse
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.visible
import com.valvorix.betting.verification.presentation.screen.flow.VerificationFlowActivity
import moxy.ktx.moxyPresenter
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.Locale

class MatchStatisticFragment : BaseMvpScopedFragment(R.layout.fragment_match_stats),
    MatchWidthTeamStatisticsView, OnMatchScrollListener, ReloadDataListener {

    companion object {

        /**
         * Stores the id under the "matchId" key, which matchId reads back lazily.
         */
        fun newInstance(id: String): MatchStatisticFragment {
            val fragment = MatchStatisticFragment()

            val bundle = Bundle()
            bundle.putString("matchId", id)
            fragment.arguments = bundle

            return fragment
        }
    }

    private var listener: OnMatchListener? = null

    /**
     * Computed on first access, which must come after arguments are set because requireArguments
     * throws when they are null. A missing key yields an empty id, which is then passed to the
     * presenter and to analytics unchanged.
     */
    private val matchId by lazy {
        requireArguments().getString("matchId") ?: ""
    }

    private var state: MatchStateEnum = MatchStateEnum.MATCH_NOT_START

    private lateinit var widgetAdapter: MatchStatisticAdapter
    /**
     * Wraps views found in the activity, not in this fragment's layout. It is assigned in
     * initBetDialog, so any use before onViewCreated throws for an uninitialized lateinit.
     */
    lateinit var betDialog: BetBottomSheetBehavior<View>
    /**
     * Holds the request from the most recent onPlaceBet. placeBet, onRateChangedError and
     * onMoneyError all read it, so they must only run after a bet has been started.
     */
    private lateinit var betPlaceRequestBody: BetPlaceRequestBody
    private lateinit var betCommentActivityResult: BetCommentActivityResult
    private lateinit var keyboardUnregister: Unregistrar

    private val viewBinding: FragmentMatchStatsBinding by viewBinding(FragmentMatchStatsBinding::bind)

    private val appReviewHelper: AppReviewHelper by inject()


    /**
     * Lazy, so the same instance is added in showOddsDialog and removed in onDestroyView. A new
     * object would not match on removal. When the sheet reaches the collapsed or hidden state, the
     * dialog is hidden as well.
     */
    private val bottomSheetCallback by lazy {
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    betDialog.hide(false)
                }
            }
        }
    }

    private val betPlaceBottomSheetDialogCallback by lazy {
        object : BetPlaceBottomSheetDialogCallback {
            /**
             * The progress dialog is shown before sending. The body is saved so the error handlers
             * below can retry with the same amount, odds and comment.
             */
            override fun onPlaceBet(betPlaceRequestBody: BetPlaceRequestBody) {
                betDialogManager.showBetProgressDialog()
                this@MatchStatisticFragment.betPlaceRequestBody = betPlaceRequestBody
                placeBet()
            }

            override fun startCompetitionBlog() {
                startActivity(
                    createIntent(
                        requireActivity(),
                        BlogPostActivity::class.java,
                        "id" to getString(R.string.competition_blog_id)
                    )
                )
            }

            override fun onChangeComment(comment: String) {
                betCommentActivityResult.startForResult(requireActivity(), comment)
            }

            override fun closedWithoutBetAction() {
                presenter.betDialogClosedWithoutBet()
            }
        }
    }

    /**
     * Set once in onViewCreated and never cleared. reloadData drops any call that arrives before
     * the first view has been created.
     */
    private var presenterCreatedCalled = false

    private val betDialogManager by lazy {
        BetDialogManager(requireContext())
    }

    /**
     * Used by the full-screen connection error. It logs a refresh tagged "button", asks the
     * presenter to reload and removes the error layout immediately, without waiting for the
     * result.
     */
    private val retryListener = View.OnClickListener {
        analytics.event(Event.REFRESH.applyWithParam("button"), screenAnalytics)
        presenter.reloadData()
        viewBinding.llStatus.hideConnectionError()
    }

    /**
     * Koin resolves the presenter with matchId as its parameter. Through moxyPresenter, Moxy owns
     * the instance and keeps it across view re-creation.
     */
    val presenter by moxyPresenter {
        inject<MatchWidthTeamStatisticsPresenter> { parametersOf(matchId) }.value
    }

    fun setState(state: MatchStateEnum) {
        this.state = state
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before any view exists. The result callback calls betDialog, which is
        // only assigned later in onViewCreated.
        initBetCommentResult()
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenterCreatedCalled = true
        initBetDialog()
        initEmpty()
        initRecycler()
    }

    /**
     * widgetAdapter is created in initRecycler, so items must not arrive before onViewCreated has
     * run.
     */
    override fun onStatistic(list: List<DisplayableItem>) {
        widgetAdapter.setData(list)
    }

    /**
     * Any progress row is removed first so it is not left under the error layout.
     */
    override fun onMatchWidthTeamStatisticsConnectionError() {
        hideProgress()
        viewBinding.llStatus.showConnectionError(
            ConnectionError.FULL_WITHOUT_MAN,
            retryListener,
            R.layout.layout_info_with_action
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement OnMatchListener; otherwise the cast throws at attach time. The
        // listener supplies the match teams and switches tabs.
        listener = context as OnMatchListener
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        analytics.screen(screenAnalytics)
    }

    /**
     * Everything bound to activity-owned objects is released here. The sheet callback is removed
     * because the sheet belongs to the activity and outlives this view. The adapter is detached so
     * the RecyclerView no longer holds it.
     */
    override fun onDestroyView() {
        appReviewHelper.clear()
        keyboardUnregister.unregister()
        betDialog.removeBottomSheetCallback(bottomSheetCallback)
        viewBinding.rvStats.adapter = null
        super.onDestroyView()
    }

    /**
     * The screen parameters are the match id, the section "stats" and the sport, which is always
     * "football".
     */
    override fun getScreenAnalytics(): Map<String, Any> =
        Screen.MATCH.applyWithTrioParams(
        matchId,
        "stats",
        "football"
    )

    override fun changePadding(padding: Int) {
        viewBinding.ltStatistic.setPadding(0, padding, 0, 0)
    }

    /**
     * The row is inflated without a parent and tagged "progress", which is how hideProgress finds
     * it later. Any visible connection error is hidden first.
     */
    override fun showProgress() {
        viewBinding.llStatus.hideConnectionError()
        viewBinding.ltStatistic.addView(
            LayoutInflater.from(context).inflate(R.layout.item_statistic_progress, null, false).apply {
                tag = "progress"
            }
        )
    }

    override fun hideProgress() {
        // When no tagged row exists, findViewWithTag returns null and nothing is removed.
        viewBinding.ltStatistic.findViewWithTag<View>("progress")?.let {
            viewBinding.ltStatistic.removeView(it)
        }
    }

    override fun setEmptyVisible(visible: Boolean) {
        if (visible) {
            viewBinding.ltStatistic.showEmpty()
        } else {
            viewBinding.ltStatistic.hideEmpty()
        }
    }

    /**
     * Each opening reconfigures the activity's sheet: dragging is disabled, both callbacks are
     * attached and the sheet is initialised with this fragment. The popular odds are wrapped in an
     * OddsModel with an empty LineModel and no parent forecast. On an auth error, START_AUTH is
     * logged with the bet initiator. A sticky AuthFromEvent is then posted, which EventBus keeps
     * for subscribers that register later, such as the auth screen. Finally AuthActivity is
     * opened.
     */
    override fun showOddsDialog(type: String, odds: PopularOddsModel) {
        betDialog.apply {
            isDraggable = false

            addBottomSheetCallback(bottomSheetCallback)
            setBetPlaceBottomSheetDialogCallback(this@MatchStatisticFragment.betPlaceBottomSheetDialogCallback)

            init(this@MatchStatisticFragment)

            showDialog(
                model = OddsModel(
                    id = odds.oddsId,
                    line = LineModel(),
                    rate = odds.rate,
                    fullName = odds.fullName
                ),
                parentForecast = null,
                rateType = type,
                authErrorListener = {
                    analytics.event(
                        Event.START_AUTH.applyWithParam(AnalyticsAuthInitiator.BET.analyticsValue),
                        betDialog.screenAnalytics
                    )

                    EventBus.getDefault().postSticky(
                        AuthFromEvent(betDialog.screenAnalytics)
                    )

                    startActivity(createIntent(requireActivity(), AuthActivity::class.java))
                },
                nonFootballForecast = false
            )
        }
    }

    /**
     * Forwards an external request to the presenter.
     */
    fun checkMatchStatisticsIndexUpdates() {
        presenter.checkMatchStatisticsIndexUpdates()
    }

    /**
     * The callbacks are positional, so their order must match the MatchStatisticAdapter
     * constructor. The four trailing references route ad show and click events for the "band" and
     * "broadcast" slots.
     */
    private fun initRecycler() {
        widgetAdapter = MatchStatisticAdapter(
            childFragmentManager,
            {
                // The team ids come from the listener's match and become null when the listener or
                // match is missing. matchId is always passed.
                startActivity(
                    createIntent(
                        requireActivity(),
                        HistoryMatchListActivity::class.java,
                        "matchId" to matchId,
                        "homeTeamId" to listener?.getMatch()?.homeTeam?.teamId,
                        "awayTeamId" to listener?.getMatch()?.awayTeam?.teamId
                    )
                )

                analytics.event(
                    Event.INFO_STAT_SHORT.applyWithBiParams(
                        "h2h",
                        "click_history"
                    ),
                    screenAnalytics
                )
            },
            { serverTitle, typeTitle ->
                analytics.event(
                    Event.INFO_TOTAL_GOALS.applyWithBiParams(serverTitle, typeTitle),
                    screenAnalytics
                )
            },
            { tournamentName, firstTitle, secondTitle, firstTournamentId, secondTournamentId ->
                startActivity(
                    createIntent(
                        requireActivity(),
                        TableActivity::class.java,
                        "homeTeamId" to firstTitle,
                        "awayTeamId" to secondTitle,
                        "tournamentNames" to tournamentName,
                        "homeTournamentId" to firstTournamentId,
                        "awayTournamentId" to secondTournamentId
                    )
                )

                // Logged after the table screen is launched, and carries only the first tournament
                // id.
                analytics.event(
                    Event.INFO_STAT.applyWithThreeParams(
                        "places",
                        "click_tournament",
                        firstTournamentId
                    ),
                    screenAnalytics
                )
            },
            {
                // Casts the host to MatchActivity to get the bet tab position. This callback
                // therefore needs that exact host, not just any OnMatchListener.
                listener?.setTab((requireActivity() as MatchActivity).getBetTabPosition())
                analytics.event(
                    Event.INFO.applyWithBiParams("click", "top5coeff"),
                    screenAnalytics
                )
            },
            { value, isBlurred ->
                analytics.event(
                    Event.INFO.applyWithBiParams(
                        AnalyticsFunctions.getExpandAnalyticsValue(isBlurred),
                        value
                    ),
                    screenAnalytics
                )
            },
            { odds ->
                presenter.oddClick(odds)
            },
            {
                // it is the value the adapter reports for the clicked last-match entry, logged as
                // the third parameter.
                analytics.event(
                    Event.INFO_STAT.applyWithThreeParams(
                        "last_matches",
                        "click",
                        it
                    ),
                    screenAnalytics
                )
            },
            {
                analytics.event(
                    Event.INFO_STAT_SHORT.applyWithBiParams(
                        "last_matches",
                        "switch_match"
                    ),
                    screenAnalytics
                )
            },
            { screenName: String ->
                analytics.event(
                    Event.INFO_STAT.applyWithThreeParams(
                        "places",
                        "click",
                        screenName
                    ),
                    screenAnalytics
                )
            },
            ::defaultAdsClick,
            ::defaultAdsShow,
            ::tvLiveAdsClick,
            ::tvLiveAdsShow
        )

        // With itemAnimator set to null, list replacements from setData appear without change
        // animations.
        with(viewBinding.rvStats) {
            adapter = widgetAdapter
            itemAnimator = null
        }
    }

    override fun onPlacedBet(model: PlacedBetStateModel) {
        // A missing provider is logged as an empty string.
        val baseAnalyticsParam = model.adsModel.provider.orEmpty()
        // AD_SHOW is logged only when the success dialog carries an ad. AD_CLICK is logged later
        // from that dialog's click callback.
        if (model.isShowAds) {
            analytics.event(
                Event.AD_SHOW.applyWithBiParams(
                    baseAnalyticsParam,
                    "after_bet"
                ),
                screenAnalytics
            )
        }
        betDialogManager.showSuccessDialog(model.isShowAds, model.adsModel) {
            analytics.event(
                Event.AD_CLICK.applyWithBiParams(
                    baseAnalyticsParam,
                    "after_bet"
                ),
                screenAnalytics
            )
        }
        // The comment is restored and the sheet closed only after the success dialog has been
        // requested. The review prompt comes last and only when the model asks for it.
        betDialog.onCommentRestore()
        betDialog.hide(false)
        if (model.needShowRateApp) {
            showRateApp()
        }
    }

    /**
     * The ad is shown after the dialog closes without a bet. Show and click are both tagged
     * "after_bet", the same as after a successful bet.
     */
    override fun showBetDialogClosedAd(adModel: AdsModel) {
        val baseAnalyticsParam = adModel.provider.orEmpty()
        analytics.event(
            Event.AD_SHOW.applyWithBiParams(
                baseAnalyticsParam,
                "after_bet"
            ),
            screenAnalytics
        )
        betDialogManager.showBetClosedAd(adModel) {
            analytics.event(
                Event.AD_CLICK.applyWithBiParams(
                    baseAnalyticsParam,
                    "after_bet"
                ),
                screenAnalytics
            )
        }
    }

    /**
     * The retry resends the saved request body unchanged.
     */
    override fun onBetPlaceConnectionError() {
        betDialogManager.showBetErrorNoInternetDialog {
            placeBet()
        }
    }

    /**
     * A non-null rate means the server now offers a different rate. For example, a returned 1.85
     * is shown in the sheet, written into the saved body, and the bet is resent immediately at
     * 1.85. A null rate is handled like a server failure, with a manual retry.
     */
    override fun onRateChangedError(newRate: Float?) {
        newRate?.let { rate ->
            betDialog.setRate(rate)
            betPlaceRequestBody.rate = rate
            placeBet()
        } ?: run {
            betDialogManager.showBetErrorServerFailDialog {
                placeBet()
            }
        }
    }

    override fun onBetLimitError() {
        betDialogManager.showBetLimitErrorDialog()
    }

    /**
     * The progress dialog and the sheet are closed before the ban dialog appears. BAN is logged
     * from that dialog's callback.
     */
    override fun showUserBanned(banUntil: String) {
        betDialogManager.dismissBetProgressDialog()
        betDialog.hide(false)

        requireContext().showErrorUserBannedDialog(banUntil) {
            analytics.event(Event.BAN.apply(), screenAnalytics)
        }
    }

    /**
     * The sheet is hidden only from the error dialog's callback, not immediately.
     */
    override fun onMatchStartedError() {
        betDialogManager.showBetErrorMatchStartedDialog {
            betDialog.hide(false)
        }
    }

    override fun onMatchFinishedError() {
        betDialogManager.showBetErrorMatchEndedDialog {
            betDialog.hide(false)
        }
    }

    override fun onMoneyError() {
        // Shows the amount from the last request, so a bet must have been started first.
        betDialogManager.showNotEnoughMoneyDialog(betPlaceRequestBody.amount)
    }

    override fun onInnerError() {
        betDialogManager.showBetErrorServerFailDialog {
            placeBet()
        }
    }

    private fun showRateApp() {
        // The presenter's reviewCompleted and reviewError receive the outcome of the review flow.
        appReviewHelper.askForReview(requireActivity(), presenter::reviewCompleted, presenter::reviewError)
    }

    private fun placeBet() {
        // BET is logged with the amount as text and the fixed values "no" and "free" before every
        // send, including retries.
        with(betPlaceRequestBody) {
            analytics.event(
                Event.BET.applyWithThreeParams(
                    amount.toString(),
                    "no",
                    "free"
                ),
                screenAnalytics
            )
        }
        // parentId is null when the request has no parent forecast.
        presenter.placeBet(
            oddsId = betPlaceRequestBody.oddsId,
            amount = betPlaceRequestBody.amount,
            rate = betPlaceRequestBody.rate,
            description = betPlaceRequestBody.comment,
            parentId = betPlaceRequestBody.parentForecast?.id
        )
    }

    override fun showVerification() {
        // The progress dialog is dismissed first so it does not remain behind the verification
        // flow.
        betDialogManager.dismissBetProgressDialog()
        startActivity(createIntent(requireActivity(), VerificationFlowActivity::class.java))
    }

    override fun reloadData() {
        // Calls made before the first onViewCreated are ignored rather than queued.
        if (presenterCreatedCalled) {
            presenter.reloadData()
        }
    }

    private fun initEmpty() {
        // The retry button of the shared empty layout is hidden, so this screen offers no retry
        // from the empty state.
        viewBinding.incBetEmpty.fabRetry.visible(false)
        // Locale.ROOT makes the uppercase title independent of the device locale.
        viewBinding.ltStatistic.setEmpty(
            viewBinding.incBetEmpty.root,
            getString(R.string.empty_match_statistic).uppercase(Locale.ROOT),
            getString(R.string.empty_empty_match_statistic_description)
        )
    }

    private fun initBetDialog() {
        // The views are looked up in the activity. The !! makes this throw when the host layout
        // lacks R.id.bottomsheet or R.id.vDim.
        with(requireActivity()) {
            betDialog = BetBottomSheetBehavior.from(
                findViewById<View>(R.id.bottomsheet)!!,
                findViewById<View>(R.id.vDim)!!
            )

            // While the soft keyboard is open, the sheet is made non-cancelable. The returned
            // Unregistrar is released in onDestroyView.
            keyboardUnregister = KeyboardVisibilityEvent.registerEventListener(
                activity
            ) { isOpen ->
                betDialog.setCancelable(!isOpen)
            }
        }
    }

    /**
     * The four wrappers differ only in the slot name passed on: "band" for default ads and
     * "broadcast" for TV-live ads.
     */
    private fun defaultAdsShow(ads: AdsModel) {
        adsShow(ads, "band")
    }

    private fun tvLiveAdsShow(ads: AdsModel) {
        adsShow(ads, "broadcast")
    }

    private fun defaultAdsClick(ads: AdsModel) {
        adsClick(ads, "band")
    }

    private fun tvLiveAdsClick(ads: AdsModel) {
        adsClick(ads, "broadcast")
    }

    /**
     * The click is always logged. Only an ad with a url opens the browser and reports a click on
     * the native ad's "Image" asset.
     */
    private fun adsClick(ads: AdsModel, type: String) {
        analytics.event(
            Event.AD_CLICK.applyWithBiParams(ads.provider.orEmpty(), type),
            screenAnalytics
        )
        ads.url?.let {
            browse(it)
            ads.nativeCustomFormatAd?.performClick("Image")
        }
    }

    /**
     * An impression is recorded only for ads that carry a native custom-format object, but AD_SHOW
     * is logged for every ad.
     */
    private fun adsShow(ads: AdsModel, type: String) {
        analytics.event(
            Event.AD_SHOW.applyWithBiParams(ads.provider.orEmpty(), type),
            screenAnalytics
        )
        ads.nativeCustomFormatAd?.recordImpression()
    }

    /**
     * The callback shows the warning when isSymbolEmpty is false. A non-empty comment updates the
     * sheet and an empty one restores it. When shouldMakeBet is true, the bet is placed from the
     * sheet.
     */
    private fun initBetCommentResult() {
        betCommentActivityResult = BetCommentActivityResult(
            requireActivity().activityResultRegistry,
            { isSymbolEmpty, comment, shouldMakeBet ->
                betDialog.changeWarningVisibility(!isSymbolEmpty)
                if (comment.isNotEmpty()) {
                    betDialog.onCommentUpdate(comment)
                } else {
                    betDialog.onCommentRestore()
                }
                if (shouldMakeBet) {
                    betDialog.makeBet()
                }
            }
        ).also {
            // Added as an observer so the helper receives this fragment's lifecycle events.
            lifecycle.addObserver(it)
        }
    }
}
