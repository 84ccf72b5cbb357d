/*
 * Shows the betting lines of one match in a list and runs bet placement through a bottom sheet
 * that lives in the host activity's layout. The Moxy presenter pushes the list and each bet
 * outcome back through the view callbacks. Tapping an odd opens the sheet. The sheet's callback
 * stores the request body and calls placeBet, and most error dialogs retry with that same stored
 * body. Ad shows and clicks, line expand or collapse and refresh taps are sent to analytics with a
 * placement or origin value. The comment result registered in onCreate feeds edited comments back
 * into the sheet and can submit the bet.
 */
package com.valvorix.betting.match.presentation.screen.odds

import android.content.Context
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.valvorix.betting.R
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.analytics.Event.AD_CLICK
import com.valvorix.betting.analytics.Event.AD_SHOW
import com.valvorix.betting.analytics.Event.BAN
import com.valvorix.betting.analytics.Event.BET
import com.valvorix.betting.analytics.Event.INFO
import com.valvorix.betting.analytics.Event.INFO_STAT_SHORT
import com.valvorix.betting.analytics.Event.REFRESH
import com.valvorix.betting.analytics.Event.START_AUTH
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.blog.presentation.activity.BlogPostActivity
import com.valvorix.betting.data.body.BetPlaceRequestBody
import com.valvorix.betting.databinding.FragmentBetBinding
import com.valvorix.betting.event.AuthFromEvent
import com.valvorix.betting.listeners.OnFilterListener
import com.valvorix.betting.listeners.OnMatchScrollListener
import com.valvorix.betting.match.presentation.adapter.odds.BetLinesAdapter
import com.valvorix.betting.model.LineModel
import com.valvorix.betting.model.MatchModel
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
import com.valvorix.betting.utils.toast
import com.valvorix.betting.verification.presentation.screen.flow.VerificationFlowActivity
import kotlin.LazyThreadSafetyMode
import moxy.ktx.moxyPresenter
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Serves as the presenter's OddsListView and as the host's OnMatchScrollListener, which drives
 * changePadding.
 */
class BetFragment : BaseMvpScopedFragment(R.layout.fragment_bet), OddsListView, OnMatchScrollListener {

    companion object {
        private const val ARG_MATCH_ID = "match_id"
        private const val ARG_BOOKMAKER_ID = "bookmaker_id"
        private const val ARG_SPORT_CODE = "sport_code"
        private const val ARG_NON_FOOTBALL = "non_football"

        /**
         * The lazy properties below read these argument keys back; match throws when the
         * parcelable under ARG_MATCH_ID is missing.
         */
        fun newInstance(match: MatchModel, bookmakerId: String, nonFootball: Boolean, sportCode: String): BetFragment {
            val matchFragment = BetFragment()
            val args = Bundle()
            args.putParcelable(ARG_MATCH_ID, match)
            args.putString(ARG_BOOKMAKER_ID, bookmakerId)
            args.putString(ARG_SPORT_CODE, sportCode)
            args.putBoolean(ARG_NON_FOOTBALL, nonFootball)
            matchFragment.arguments = args
            return matchFragment
        }
    }

    private val viewBinding: FragmentBetBinding by viewBinding(FragmentBetBinding::bind)
    /**
     * Falls back to an empty string when the argument is absent; NONE skips locking, so it must be
     * read from one thread only.
     */
    private val sportCode by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString(ARG_SPORT_CODE) ?: "" }

    /**
     * Koin builds the presenter with the match, the nonFootball flag and the bookmaker id, which
     * is empty when absent; moxyPresenter keeps one instance across configuration changes.
     */
    private val presenter by moxyPresenter {
        inject<OddsListPresenter> {
            parametersOf(match, nonFootball, requireArguments().getString(ARG_BOOKMAKER_ID) ?: "")
        }.value
    }
    private val betLinesAdapter: BetLinesAdapter by lazy {
        BetLinesAdapter(
            onOddClickListener = { betLine -> oddClick(betLine) },
            analyticsExpandableListener = this::analyticsExpandableListener,
            defaultAdsClickListener = this::defaultAdsClick,
            defaultAdsShowListener = this::defaultAdsShow,
            tvLiveAdsClickListener = this::tvLiveAdsClick,
            tvLiveAdsShowListener = this::tvLiveAdsShow,
            refreshListener = this::reloadData,
        )
    }

    /**
     * When the user collapses or hides the sheet, betDialog.hide(false) runs; oddClick adds this
     * callback and onDestroyView removes it.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) betDialog.hide(false)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }
    private val betPlaceBottomSheetDialogCallback = object : BetPlaceBottomSheetDialogCallback {
        override fun startCompetitionBlog() {
            startActivity(
                createIntent<BlogPostActivity>("id" to getString(R.string.competition_blog_id))
            )
        }

        // The body must be stored before placeBet, which reads the lateinit property; retries
        // after error dialogs reuse this stored body.
        override fun onPlaceBet(body: BetPlaceRequestBody) {
            betDialogManager.showBetProgressDialog()
            betPlaceRequestBody = body
            placeBet()
        }

        // The edited comment comes back through the handler built in initBetCommentResult.
        override fun onChangeComment(comment: String) {
            betCommentActivityResult.startForResult(requireActivity(), comment)
        }

        override fun closedWithoutBetAction() = presenter.betDialogClosedWithoutBet()
    }
    private val betDialogManager by lazy { BetDialogManager(requireContext()) }
    private val appReviewHelper by inject<AppReviewHelper>()

    private var filterListener: OnFilterListener? = null
    internal val match: MatchModel by lazy {
        requireArguments().getParcelable<MatchModel>(ARG_MATCH_ID)
            ?: throw IllegalArgumentException("Required value was null.")
    }
    internal val nonFootball: Boolean by lazy { requireArguments().getBoolean(ARG_NON_FOOTBALL, false) }
    /**
     * Assigned only in onPlaceBet, so onMoneyError, onRateChangedError and every retry depend on a
     * bet having been submitted first.
     */
    private lateinit var betPlaceRequestBody: BetPlaceRequestBody

    private lateinit var betCommentActivityResult: BetCommentActivityResult
    private lateinit var keyboardUnregister: Unregistrar
    /**
     * Assigned in onViewCreated only when an activity is attached; the !! calls require the host
     * layout to contain bottomsheet and vDim.
     */
    lateinit var betDialog: BetBottomSheetBehavior<View>

    override fun getScreenAnalytics(): Map<String, Any> =
        Screen.MATCH.applyWithTrioParams(match.id ?: "", "bet", sportCode)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Registered here in onCreate, so the result handler exists before the fragment starts;
        // the handler itself touches betDialog.
        betCommentActivityResult = initBetCommentResult()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host does not implement OnFilterListener, and line data is then
        // simply not forwarded.
        filterListener = context as? OnFilterListener
    }

    override fun onDetach() {
        filterListener = null
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        analytics.screen(screenAnalytics)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycler()

        activity?.let { act ->
            betDialog = BetBottomSheetBehavior.from(
                act.findViewById<View>(R.id.bottomsheet)!!,
                act.findViewById<View>(R.id.vDim)!!
            )
        }

        // While the soft keyboard is open the sheet cannot be cancelled; the registration is
        // released in onDestroyView.
        keyboardUnregister = KeyboardVisibilityEvent.registerEventListener(activity) { isOpen ->
            betDialog.setCancelable(!isOpen)
        }
    }

    override fun showVerification() {
        betDialogManager.dismissBetProgressDialog()
        startActivity(createIntent<VerificationFlowActivity>())
    }

    private fun initRecycler() {
        with(viewBinding.rvData) {
            adapter = betLinesAdapter
        }
    }

    override fun changePadding(padding: Int) {
        // Only the top padding changes; the other sides are reset to zero.
        viewBinding.rvData.setPadding(0, padding, 0, 0)
    }

    fun linesOrderingChange() {
        presenter.linesOrderingChange()
    }

    override fun onPlacedBet(model: PlacedBetStateModel) {
        // The provider falls back to an empty string, and every ad event here uses the placement
        // "after_bet".
        val (provider, placement) = (model.adsModel.provider ?: "") to "after_bet"
        // The show event is logged only when the ad is actually shown; the click event fires from
        // the success dialog's click callback.
        if (model.isShowAds) {
            analytics.event(
                event = AD_SHOW.applyWithBiParams(provider, placement),
                screen = screenAnalytics,
            )
        }
        betDialogManager.showSuccessDialog(model.isShowAds, model.adsModel) {
            analytics.event(
                event = AD_CLICK.applyWithBiParams(provider, placement),
                screen = screenAnalytics,
            )
        }
        // Restores the sheet's comment and hides it, then asks for a rating only when the
        // presenter flags it.
        betDialog.onCommentRestore()
        betDialog.hide(false)
        if (model.needShowRateApp) showAppRate()
    }

    override fun showBetDialogClosedAd(adModel: AdsModel) {
        // Unlike onPlacedBet, this logs the show event without checking any flag.
        val (provider, placement) = (adModel.provider ?: "") to "after_bet"
        analytics.event(
            event = AD_SHOW.applyWithBiParams(provider, placement),
            screen = screenAnalytics,
        )
        betDialogManager.showBetClosedAd(adModel) {
            analytics.event(
                event = AD_CLICK.applyWithBiParams(provider, placement),
                screen = screenAnalytics,
            )
        }
    }

    private fun showAppRate() {
        requireActivity().run {
            // The outcome of the review prompt is reported back to the presenter through these two
            // callbacks.
            appReviewHelper.askForReview(this, presenter::reviewCompleted, presenter::reviewError)
        }
    }

    override fun onBetPlaceConnectionError() {
        // Retry resends the stored body unchanged.
        betDialogManager.showBetErrorNoInternetDialog { placeBet() }
    }

    // new coefficient came from server
    override fun onRateChangedError(newRate: Float?) {
        // With a new rate, the sheet shows it and the stored body is resent at once: a rate moving
        // from 1.85 to 1.90 goes out as 1.90. A null rate instead shows the server-fail dialog,
        // which retries at the old rate.
        newRate?.let {
            betDialog.setRate(it)
            betPlaceRequestBody.rate = it
            placeBet()
        } ?: betDialogManager.showBetErrorServerFailDialog { placeBet() }
    }

    override fun onBetLimitError() {
        betDialogManager.showBetLimitErrorDialog()
    }

    override fun showUserBanned(banUntil: String) {
        // Closes both the progress dialog and the sheet before the ban dialog, whose callback logs
        // the BAN event.
        betDialogManager.dismissBetProgressDialog()
        betDialog.hide(false)
        requireContext().showErrorUserBannedDialog(banUntil) {
            analytics.event(BAN.apply(), screenAnalytics)
        }
    }

    override fun onMatchStartedError() {
        // The sheet is hidden only from the dialog's own callback, not when the error first
        // arrives.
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
        // Shows the amount from the stored request body.
        betDialogManager.showNotEnoughMoneyDialog(betPlaceRequestBody.amount)
    }

    override fun onInnerError() {
        betDialogManager.showBetErrorServerFailDialog { placeBet() }
    }

    override fun onOddsList(list: List<DisplayableItem>, linesModels: List<LineModel>) {
        // An empty line list leaves the host's earlier filter data in place, while the adapter
        // always gets the new items.
        if (linesModels.isNotEmpty()) filterListener?.setBetLinesData(linesModels)
        betLinesAdapter.setData(list)
    }

    override fun onOddsInnerError() {
        toast(R.string.error_inner)
    }

    private fun placeBet() {
        // Logs the amount with fixed "no" and "free" values, then passes the stored fields on; the
        // parent forecast id is null when there is no parent.
        analytics.event(BET.applyWithThreeParams(betPlaceRequestBody.amount.toString(), "no", "free"), screenAnalytics)
        presenter.placeBet(
            betPlaceRequestBody.oddsId,
            betPlaceRequestBody.amount,
            betPlaceRequestBody.rate,
            betPlaceRequestBody.comment,
            betPlaceRequestBody.parentForecast?.id
        )
    }

    override fun onDestroyView() {
        with(viewBinding) {
            // Clearing the adapter releases the RecyclerView's hold on it, since the lazy adapter
            // outlives the view.
            rvData.adapter = null
        }
        appReviewHelper.clear()
        // betDialog is checked because onViewCreated skips it without an activity;
        // keyboardUnregister is always assigned there.
        if (::betDialog.isInitialized) betDialog.removeBottomSheetCallback(bottomSheetCallback)
        keyboardUnregister.unregister()
        super.onDestroyView()
    }

    private fun initBetCommentResult() =
        BetCommentActivityResult(requireActivity().activityResultRegistry) { warningVisible, comment, updateBet ->
            betDialog.changeWarningVisibility(warningVisible.not())
            // An empty comment restores the sheet's previous comment instead of overwriting it.
            if (comment.isNotEmpty()) betDialog.onCommentUpdate(comment) else betDialog.onCommentRestore()
            // When the result asks for it, the bet is submitted straight away from the sheet.
            if (updateBet) betDialog.makeBet()
        }.also {
            lifecycle.addObserver(it)
        }

    // Odd item clickListener
    internal fun oddClick(model: OddsModel) {
        // Logs the odd's type, or an empty string when it is null.
        analytics.event(
            event = INFO_STAT_SHORT.applyWithBiParams(model.type.orEmpty(), "click_coeff"),
            screen = screenAnalytics,
        )
        // The sheet is made non-draggable and rewired with both callbacks on each click before
        // init and show.
        betDialog.isDraggable = false
        betDialog.addBottomSheetCallback(bottomSheetCallback)
        betDialog.setBetPlaceBottomSheetDialogCallback(betPlaceBottomSheetDialogCallback)
        betDialog.init(this)
        // Only id, line, rate and fullName are copied into the OddsModel handed to the sheet.
        betDialog.showDialog(
            OddsModel(id = model.id, line = model.line, rate = model.rate, fullName = model.fullName),
            null,
            rateType = model.coeffWriteType,
            authErrorListener = {
                analytics.event(START_AUTH.applyWithParam(AnalyticsAuthInitiator.BET.analyticsValue), betDialog.screenAnalytics)
                EventBus.getDefault().postSticky(AuthFromEvent(betDialog.screenAnalytics))
                startActivity(createIntent<AuthActivity>())
            },
            nonFootballForecast = nonFootball
        )
    }

    // analytics
    internal fun analyticsExpandableListener(lineName: String, isExpand: Boolean) =
        analytics.event(
            event = INFO.applyWithBiParams(AnalyticsFunctions.getExpandAnalyticsValue(isExpand), lineName),
            screen = screenAnalytics,
        )

    /**
     * Default ads report the placement "band" and TV live ads report "broadcast", for both show
     * and click events.
     */
    internal fun defaultAdsShow(adsModel: AdsModel) = adsShow(adsModel, "band")

    internal fun tvLiveAdsShow(adsModel: AdsModel) = adsShow(adsModel, "broadcast")

    internal fun defaultAdsClick(adsModel: AdsModel) = adsClick(adsModel, "band")

    internal fun tvLiveAdsClick(adsModel: AdsModel) = adsClick(adsModel, "broadcast")

    private fun adsClick(adsModel: AdsModel, placement: String) {
        // The click is always logged, but the browser opens only for a non-null url.
        analytics.event(AD_CLICK.applyWithBiParams(adsModel.provider ?: "", placement), screenAnalytics)
        adsModel.url?.let {
            browse(it)
            // The native ad's "Image" asset click is recorded only when a url was opened.
            adsModel.nativeCustomFormatAd?.performClick("Image")
        }
    }

    private fun adsShow(adsModel: AdsModel, placement: String) {
        analytics.event(AD_SHOW.applyWithBiParams(adsModel.provider ?: "", placement), screenAnalytics)
        // The impression is recorded only when a native custom-format ad is attached.
        adsModel.nativeCustomFormatAd?.recordImpression()
    }

    internal fun reloadData() {
        // Used as the adapter's refresh listener and logged with the origin "button".
        analytics.event(REFRESH.applyWithParam("button"), screenAnalytics)
        presenter.reloadData()
    }
}
